/*
 * End-to-end Robolectric tests of the Mine tab, its settings screens and the review tab, run
 * against a backend reached over HTTP. Each test first sets up server state with call,
 * createResource or published. It then signs in, starts MainActivity and moves through screens
 * with tap, tapRow and answer, using shows, shown and toast to wait until the UI reflects the
 * server. The static helpers at the bottom are also used by MineRulesTest through static imports,
 * so changing them affects both classes. lastUpload is static state written by createResource and
 * read by that class. Screens are found through MainActivity.getCurrentFragment and the
 * MainFragment pager adapter, so the tab indices 3 and 4 must follow the tab order.
 */
package com.velnoza.libraryplus;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.config.FileUtils;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.ApiService;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.main.MineFragment;
import com.velnoza.libraryplus.ui.fragment.main.VerifyFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.mine.InformationDesFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineFocuseFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineHistoryFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineInformationFragment;
import com.velnoza.libraryplus.ui.fragment.mine.PersonPageFragment;
import com.velnoza.libraryplus.ui.fragment.mine.RankFragment;
import com.velnoza.libraryplus.ui.fragment.set.AppCerFragment;
import com.velnoza.libraryplus.ui.fragment.set.CommiteCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.set.PersonSetFragment;
import com.velnoza.libraryplus.ui.fragment.set.PhoneChangeFragment;
import com.velnoza.libraryplus.ui.fragment.set.AboutFragment;
import com.velnoza.libraryplus.ui.fragment.set.PlaySetFragment;
import com.velnoza.libraryplus.ui.fragment.set.QuestionFragment;
import com.velnoza.libraryplus.ui.fragment.set.SetFragment;
import com.velnoza.libraryplus.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers called without qualification (launch, signIn, startMain, waitUntil, runFor, text,
 * backend) are not declared or imported here, so they come through AppTestCase.
 */
public class MineJobsTest extends AppTestCase {
    /**
     * Serves as both the row tapped on the college choice screen and the prefix of the rank line,
     * so it must equal the name the backend gives the library that the API calls address as id 2.
     */
    static final String LIBRARY2 = "临江市图书馆";
    /** The reviewer of library 3, whose queue holds only what these tests upload there (never published, so its Home stays empty). */
    static final String REVIEWER3 = "13840000090";

    @Test
    public void mineTabAsGuestThenSignedIn() {
        // A launch with no stored member starts on the college choice screen, so this run
        // exercises the guest path.
        MainActivity guest = launch(MainActivity.class, null);
        tapRow(shows(guest, ChooseCollegeFragment.class).getView(), LIBRARY2);
        shows(guest, MainFragment.class);
        MineFragment mine = mineTab(guest);
        shown(mine.getView(), str(R.string.click_login));
        shown(mine.getView(), LIBRARY2);
        tap(mine, R.id.mine_collect);
        // Collections need an account, so a guest gets a prompt, and this answer dismisses it
        // without leaving the tab.
        answer(str(R.string.please_goto_login), str(R.string.look_look));

        UserBean user = signInLibrary2("13840000001");
        // startMain runs after signInLibrary2 has stored the user, so this new MainActivity opens
        // already signed in.
        mine = mineTab(startMain());
        shown(mine.getView(), user.getNickName());
        TextView rank = mine.getView().findViewById(R.id.mine_college_name);
        // The rank line loads after the rest of the tab, so the wait requires both visibility and
        // the rank prefix, not just any text.
        waitUntil("the college rank", () -> rank.isShown() && rank.getText().toString().startsWith(LIBRARY2 + " 排名第"));
        shown(mine.getView(), LIBRARY2);
        // The expected counts are read from the server when the assertion runs instead of being
        // fixed in the test, so they stay correct whatever earlier tests uploaded.
        JsonObject counts = call("GET", "v1/Resource/MyDetail?LibraryId=2&LoginId=" + user.getId(), null).getAsJsonObject("Data");
        assertEquals(counts.get("CollectCount").getAsString(), ((TextView) mine.getView().findViewById(R.id.collect_num)).getText().toString());
        assertEquals(counts.get("PublishCount").getAsString(), ((TextView) mine.getView().findViewById(R.id.publish_num)).getText().toString());
        assertEquals(counts.get("CheckCount").getAsString(), ((TextView) mine.getView().findViewById(R.id.verify_num)).getText().toString());
    }

    @Test
    public void collegeRankingFromMine() {
        signInLibrary2("13840000001");
        MainActivity main = startMain();
        MineFragment mine = mineTab(main);
        waitUntil("the rank row", () -> mine.getView().findViewById(R.id.college_rank).isShown());
        tap(mine, R.id.college_rank);
        // The screen must list libraries in the server's Rank order, and the test needs at least
        // two entries because it checks the second row as well.
        RankFragment rank = shows(main, RankFragment.class);
        JsonArray ranked = call("GET", "v1/Library/Rank", null).getAsJsonArray("Data");
        JsonObject top = ranked.get(0).getAsJsonObject();
        shown(rank.getView(), top.get("Name").getAsString());
        // The upload line is built from the same format resource the adapter uses, filled with the
        // first entry's file and user counts.
        shown(rank.getView(), str(R.string.adapter_rank_upload, top.get("FileCount").getAsInt(), top.get("UserCount").getAsInt()));
        shown(rank.getView(), ranked.get(1).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void historyCollectionsAndFollows() {
        UserBean me = signIn("13840000005", null, null);
        int author = login(2, "13840000006");
        String title = "历史与收藏" + me.getId();
        int id = published(author, title);
        // Opening the detail as this user is what puts the work into their history, which the
        // history screen checks below.
        call("GET", "v1/Resource/Detail?Id=" + id + "&LoginId=" + me.getId() + "&PlatForm=android&ExhibitionId=0", null);
        call("POST", "v1/Resource/Collect?Id=" + id + "&LoginId=" + me.getId(), null);
        call("POST", "v1/User/Follow?UserId=" + author + "&LoginId=" + me.getId(), null);
        MainActivity main = startMain();
        tap(mineTab(main), R.id.mine_history);
        tapRow(shows(main, MineHistoryFragment.class).getView(), title);
        shows(main, PhotoDesFragment.class);
        // Going back from the detail must return to the history list, not to the main tabs.
        main.onBackPressed();
        MineHistoryFragment history = shows(main, MineHistoryFragment.class);
        shown(history.getView(), title);
        tap(history, R.id.delete_all);
        // Confirming the clear-all dialog must leave the list showing its empty-state text.
        answer(str(R.string.sure_history_no), str(R.string.sure));
        shown(history.getView(), str(R.string.history_no_date));

        main.onBackPressed();
        shows(main, MainFragment.class);
        tap(mineTab(main), R.id.mine_collect);
        tapRow(shows(main, MineCollegeFragment.class).getView(), title);
        shows(main, PhotoDesFragment.class);
        main.onBackPressed();
        // Two backs are needed here: the first closes the detail, and the second closes the
        // collections list.
        main.onBackPressed();
        shows(main, MainFragment.class);
        tap(mineTab(main), R.id.mine_focuce);
        // The follow list shows the author by the default nickname the backend assigns to that
        // phone.
        tapRow(shows(main, MineFocuseFragment.class).getView(), "用户0006");
        shows(main, PersonPageFragment.class);
    }

    @Test
    public void messagesByTypeWithTheirLinks() {
        UserBean me = signIn("13840000007", null, null);
        String title = "消息作品" + me.getId();
        // The test publishes its own work so that an approval message addressed to this user
        // exists.
        published(me.getId(), title);
        MainActivity main = startMain();
        tap(mineTab(main), R.id.mine_information);
        MineInformationFragment messages = shows(main, MineInformationFragment.class);
        shown(messages.getView(), "欢迎使用！上传你的作品，与大家分享。");
        // Tapping the approval message opens the list of check messages, whose link leads to the
        // work itself.
        tapRow(messages.getView(), "你的作品《" + title + "》已通过审核并发布。");
        InformationDesFragment checks = shows(main, InformationDesFragment.class);
        shown(checks.getView(), str(R.string.check));
        shown(checks.getView(), "查看作品").performClick();
        shown(shows(main, PhotoDesFragment.class).getView(), title);
        main.onBackPressed();
        checks = shows(main, InformationDesFragment.class);
        shown(checks.getView(), "查看作品");
        // This control clears every check message after confirmation, leaving the no-messages
        // text.
        tap(checks, R.id.focuce_contain);
        answer(str(R.string.sure_clear_message), str(R.string.sure));
        shown(checks.getView(), str(R.string.no_information));
    }

    @Test
    public void certificateIsShownAndSaved() {
        signIn("13840000008", null, null);
        MainActivity main = startMain();
        tap(mineTab(main), R.id.app_cer_set);
        ImageView image = shows(main, AppCerFragment.class).getView().findViewById(R.id.app_cer_image);
        Drawable placeholder = image.getDrawable();
        // The image view starts with a placeholder, so the wait requires a different drawable that
        // is a BitmapDrawable, meaning the certificate has actually loaded.
        waitUntil("the certificate", () -> image.getDrawable() != placeholder && image.getDrawable() instanceof BitmapDrawable);
        image.performLongClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(R.string.save_picture)).performClick();
        // The one-slot array lets the lambda record the found intent, because a captured local
        // must be effectively final.
        Intent[] scan = new Intent[1];
        waitUntil("the media scan", () -> (scan[0] = scanned()) != null);
        File saved = new File(scan[0].getData().getPath());
        // Saving is checked through the media-scan broadcast: the scanned file must be in the
        // app's photo folder, end in .jpg and be non-empty.
        assertEquals(FileUtils.getPhotoPath(), saved.getParent());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    /**
     * Looks through every broadcast the application has sent and returns the first media-scanner
     * intent, or null if there is none, so callers can poll it inside waitUntil.
     */
    static Intent scanned() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void personalInformationEducationAndPhoneChange() {
        signIn("13840000011", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_information_set);
        PersonSetFragment person = shows(main, PersonSetFragment.class);
        shown(person.getView(), "13840000011");
        tap(person, R.id.school_add);
        CommiteCollegeFragment school = shows(main, CommiteCollegeFragment.class);
        tap(school, R.id.qualifications_set);
        // Picks the seventh qualification entry, which is the one the record is expected to show
        // when it is reopened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        ((EditText) school.getView().findViewById(R.id.colleage_name)).setText("临江大学");
        tap(school, R.id.college_go_set);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 8 appears as 09 in the displayed text.
        date.updateDate(2015, 8, 1);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2015-09-01", ((TextView) school.getView().findViewById(R.id.college_go)).getText().toString());
        ((EditText) school.getView().findViewById(R.id.college_class)).setText("三班");
        tap(school, R.id.finish);
        toast("保存成功");
        // The saved record reopens by tapping the row that shows its school name.
        tapRow(shows(main, PersonSetFragment.class).getView(), "临江大学");
        school = shows(main, CommiteCollegeFragment.class);
        shown(school.getView(), "本科");
        shown(school.getView(), "2015-09-01");
        tap(school, R.id.delete);
        toast("已删除");
        PersonSetFragment after = shows(main, PersonSetFragment.class);
        // The row can disappear after the toast appears, so the test polls until the school name
        // is gone.
        waitUntil("the record gone", () -> text(after.getView(), "临江大学") == null);

        tap(after, R.id.phone_set);
        PhoneChangeFragment phone = shows(main, PhoneChangeFragment.class);
        ((EditText) phone.getView().findViewById(R.id.phone_edit)).setText("13840000012");
        tap(phone, R.id.get_edit);
        toast(str(R.string.send_success));
        ((EditText) phone.getView().findViewById(R.id.yzm_edit)).setText(backend.lastCode("13840000012"));
        tap(phone, R.id.finish);
        toast("手机号已修改");
        shown(shows(main, PersonSetFragment.class).getView(), "13840000012");
        // Besides the screen, the stored account must now carry the new phone number.
        assertEquals("13840000012", AccountUtils.readLoginMember(main).getPhone());
    }

    @Test
    public void reviewerPassesAndRefusesSubmissions() {
        UserBean uploader = fullUserOfLibrary2("13840000001");
        // Two items are queued so that the first verdict is followed by a second fetch.
        createResource(uploader.getId(), 2, 202, "image", "待审作品一" + uploader.getId());
        createResource(uploader.getId(), 2, 202, "image", "待审作品二" + uploader.getId());
        // This is the library 2 reviewer, the same account that published uses to pass items.
        signIn("13900000003", null, null);
        MainActivity main = startMain();
        VerifyFragment verify = verifyTab(main);
        waitUntil("an item to review", () -> verify.verifying.isShown() && verify.publicTitle.length() > 0);

        View container = main.findViewById(R.id.container);
        // The first-run tips are dismissed one by one by clicking each tip's parent; after the
        // last one the overlay is gone and the first-run flag is cleared.
        for (String tip : new String[]{"倒计时结束前看完内容，才能作出审核结果", "看完后点击“通过”或“不通过”给出审核结果", "点这里查看审核标准"}) {
            ((View) shown(container, tip).getParent()).performClick();
        }
        assertNull(text(container, "点这里查看审核标准"));
        assertFalse(AppConfigUtil.getFirst(main));

        String first = verify.publicTitle.getText().toString();
        String left = verify.times.getText().toString();
        // The countdown shows "mm:ss" strings of equal width, so a lexically smaller string means
        // time has passed.
        waitUntil("the countdown", () -> verify.times.getText().toString().compareTo(left) < 0);
        unlocked(verify);
        verify.by1.performClick();
        toast("审核结果已提交，感谢您的贡献~");
        waitUntil("the next item", () -> verify.verifying.isShown() && !first.equals(verify.publicTitle.getText().toString()));

        // The id is read before refusing because the next fetch replaces verifyBean.
        int refused = verify.verifyBean.getResourceShowModel().getResourceId();
        unlocked(verify);
        verify.refuse1.performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "内容与专栏无关");
        // The refusal is confirmed on the server by polling that item's recorded reason, not only
        // by the UI.
        waitUntil("the refusal recorded", () -> "内容与专栏无关".equals(call("GET", "v1/Resource/MyResourceStatus?Id=" + refused, null)
                .getAsJsonObject("Data").get("NoPassReason").getAsString()));
    }

    /**
     * Selects the fourth tab and returns the review fragment at the same index of the pager
     * adapter.
     */
    static VerifyFragment verifyTab(MainActivity main) {
        MainFragment tabs = (MainFragment) main.getCurrentFragment();
        tabs.tabLayout.getTabAt(3).select();
        return (VerifyFragment) tabs.getChannelViewPagerAdapter().getItem(3);
    }

    /** Waits until the pass and refuse buttons light up. */
    static void unlocked(VerifyFragment verify) {
        // Locked buttons use a different image (by2 for the pass button, as MineRulesTest checks),
        // so unlocking is detected by the resource each drawable was created from.
        waitUntil("the buttons unlocked", () -> shadowOf(verify.by1.getDrawable()).getCreatedFromResId() == R.mipmap.by1
                && shadowOf(verify.refuse1.getDrawable()).getCreatedFromResId() == R.mipmap.refuse1);
    }

    @Test
    public void personalInformationAddressAndWeChatBinding() {
        signIn("13840000013", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_information_set);
        PersonSetFragment person = shows(main, PersonSetFragment.class);
        shown(person.getView(), str(R.string.weixin_unbind));
        tap(person, R.id.address_set);
        Dialog[] picker = new Dialog[1];
        // The address picker has three levels, and each level opens a new alert dialog; the first
        // entry is picked at every level.
        for (int level = 0; level < 3; level++) {
            Dialog before = picker[0];
            // Capturing the previous dialog makes each step wait for the next level's dialog
            // instead of clicking the same one again.
            waitUntil("the area picker", () -> (picker[0] = ShadowAlertDialog.getLatestAlertDialog()) != before && picker[0] != null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        toast("地址已修改");
        // Choosing the first entry at all three levels must produce this combined address.
        shown(person.getView(), "北京市 北京市 东城区");
        tap(person, R.id.weixin_set);
        toast("绑定成功");
        shown(person.getView(), str(R.string.weixin_binded));
    }

    /** Opens Settings from the Mine tab of a signed-in user. */
    static SetFragment settings(MainActivity main) {
        // Settings is reached from the Mine tab, so the current fragment must be the MainFragment.
        tap(mineTab(main), R.id.mine_set);
        return shows(main, SetFragment.class);
    }

    @Test
    public void autoplaySettingIsKept() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.video_play_set);
        PlaySetFragment play = shows(main, PlaySetFragment.class);
        // Closing autoplay must store 2 as the play setting right away, without leaving the
        // screen.
        tap(play, R.id.close_play);
        assertEquals(2, AppConfigUtil.getPlayOnly(main));
        main.onBackPressed();
        tap(shows(main, SetFragment.class), R.id.video_play_set);
        play = shows(main, PlaySetFragment.class);
        // After reopening, the indicator for the stored choice is visible and the default one is
        // hidden, which proves the setting is read back.
        assertTrue(play.getView().findViewById(R.id.sele303).isShown());
        assertFalse(play.getView().findViewById(R.id.sele301).isShown());
    }

    @Test
    public void helpOpensTheQuestionsArticle() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_question);
        tap(shows(main, QuestionFragment.class), R.id.look_more);
        // Help opens a web screen whose URL argument must point to the question article.
        assertEquals("https://api.example/V1/Article/Index?type=question", shows(main, WebViewFragment.class).getArguments().getString("url"));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_about);
        // The version text shown on the About screen must match the app's build version.
        shown(shows(main, AboutFragment.class).getView(), "Version1.0.0");
    }

    @Test
    public void logOutReturnsToCollegeChoice() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.login_out);
        answer(str(R.string.login_out_sure), str(R.string.sure));
        // Logging out finishes this activity, clears the stored member and starts a fresh
        // MainActivity.
        assertTrue(main.isFinishing());
        assertNull(AccountUtils.readLoginMember(main));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Launching that intent with no stored member lands on college choice.
        MainActivity again = launch(MainActivity.class, next);
        shows(again, ChooseCollegeFragment.class);
    }

    // ------------------------------------------------------------------ the backend, over HTTP

    static String str(int id, Object... args) {
        // Formats the string resource through the application context, using the app's resources
        // as they are in the test.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A user signed in by phone (no reader account), not stored; returns its id. */
    static int login(int library, String phone) {
        // Requests a code first so that the backend has one for the phone, then registers or signs
        // in with it; blockingFirst makes both requests synchronous.
        ApiService api = api();
        api.SendCode(phone).blockingFirst();
        return api.Login_Phone_Regist(library, phone, backend.lastCode(phone), "android").blockingFirst().getData().getId();
    }

    /** A full user of library 2 (reader C20003), signed in but not stored. */
    static UserBean fullUserOfLibrary2(String phone) {
        // Binds fixed reader credentials to the phone user and returns the bound user from the
        // response, without storing it.
        return api().bind_Auth(2, "C20003", "654321", login(2, phone)).blockingFirst().getData();
    }

    /** The same user, stored as the app stores it. */
    static UserBean signInLibrary2(String phone) {
        // Writing the member to storage must happen before startMain, so that the next activity
        // starts signed in.
        UserBean user = fullUserOfLibrary2(phone);
        AccountUtils.writeLoginMember(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static JsonObject call(String method, String pathAndQuery, RequestBody body) {
        // The request is a GET unless the method is exactly "POST"; any other method string is
        // still sent as a GET.
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + pathAndQuery);
        if (method.equals("POST")) {
            // OkHttp requires a body for POST, so an empty body replaces a null one.
            request.post(body != null ? body : RequestBody.create(null, new byte[0]));
        }
        try {
            // Every response must be a JSON object; an IOException is turned into an
            // AssertionError so that the test fails instead of declaring checked exceptions.
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The address of the file uploaded last. */
    static String lastUpload;

    /** Uploads a file and creates a resource of it in the library; returns the new resource's id. */
    static int createResource(int userId, int library, int category, String type, String title) {
        byte[] bytes;
        try {
            bytes = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "img/" + userId + ".png").build()).execute().body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        RequestBody file = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", type.equals("image") ? "a.png" : "a.mp4", RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        String path = lastUpload = call("POST", "v1/Resource/UploadFile?FileType=" + type, file).get("Data").getAsString();
        // The JSON is built by string concatenation without escaping, so titles must not contain
        // double quotes or backslashes. The description is the title plus a fixed suffix, which
        // the review screen shows.
        String json = "{\"Platform\":\"android\",\"LibraryId\":" + library + ",\"UserId\":" + userId + ",\"ResourceType\":\"" + type + "\","
                + "\"Files\":[{\"SavePath\":\"" + path + "\",\"SourceFileName\":\"a\",\"Attributes\":[{\"Key\":\"Description\",\"Value\":\"" + title + "的说明\"}]}],"
                + "\"Attributes\":[{\"Key\":\"title\",\"Value\":\"" + title + "\"},{\"Key\":\"category\",\"Value\":\"" + category + "\"}]}";
        JsonObject created = call("POST", "v1/Resource/Create", RequestBody.create(MediaType.parse("application/json"), json));
        // A failed create stops the test and shows the server's whole reply.
        if (!created.get("IsSuccess").getAsBoolean()) {
            throw new AssertionError(created);
        }
        // The new id is taken as the first entry on page 1 of the user's resources, which relies
        // on the server listing the newest resource first.
        return call("GET", "v1/Resource/MyResourceByPage?PageIndex=1&StatusStr=&LoginId=" + userId, null)
                .getAsJsonObject("Data").getAsJsonArray("DataList").get(0).getAsJsonObject().get("Id").getAsInt();
    }

    /** An image resource of the user in library 2, passed by that library's reviewer. */
    static int published(int userId, String title) {
        // The item is always created in library 2, category 202, and then passed by signing in
        // that library's reviewer each time.
        int id = createResource(userId, 2, 202, "image", title);
        call("POST", "v1/Resource/Pass?Id=" + id + "&LoginId=" + login(2, "13900000003"), null);
        return id;
    }

    /** Refuses a resource as the reviewer, which leaves it unpublished. */
    static void refuse(int id, int reviewer) {
        // The refusal always uses the same reason text that the UI tests select in the refusal
        // dialog.
        call("POST", "v1/Resource/NoPass?Id=" + id + "&LoginId=" + reviewer + "&Reason=" + "内容与专栏无关", null);
    }

    // ------------------------------------------------------------------ the screens

    static MineFragment mineTab(MainActivity main) {
        // Index 4 is the Mine tab; selecting the tab before asking the adapter ensures its
        // fragment is the one shown.
        MainFragment tabs = (MainFragment) main.getCurrentFragment();
        tabs.tabLayout.getTabAt(4).select();
        return (MineFragment) tabs.getChannelViewPagerAdapter().getItem(4);
    }

    /** Waits until a screen of the type is the current one. */
    static <F> F shows(MainActivity main, Class<F> type) {
        // Waits for both the type and a created view, then runs 50 ms more so that queued work for
        // the new screen settles before the caller touches it.
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().getView() != null);
        runFor(50);
        return type.cast(main.getCurrentFragment());
    }

    static void tap(Fragment screen, int id) {
        // performClick fires the listener directly, bypassing visibility and touch hit-testing; an
        // id that is not in the screen's view causes a NullPointerException.
        screen.getView().findViewById(id).performClick();
    }

    static TextView shown(View root, String text) {
        waitUntil("\"" + text + "\"", () -> text(root, text) != null);
        // The text is looked up again after the wait so that the caller gets the view that is
        // showing it.
        return text(root, text);
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View root, String text) {
        // Runs 100 ms first so that a list still being bound does not show rows that are about to
        // be replaced.
        runFor(100);
        View row = shown(root, text);
        // Climbs from the text to the direct child of a RecyclerView, which is the row whose click
        // handler opens the item; the text must therefore be inside a RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Checks the latest dialog's message and taps one of its actions. */
    static void answer(String message, String action) {
        // Only a dialog that is currently showing counts, so a dismissed earlier dialog does not
        // satisfy the wait.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The assertion message is the expected text, so a failure names the message that was
        // missing.
        assertNotNull(message, text(dialog.getWindow().getDecorView(), message));
        text(dialog.getWindow().getDecorView(), action).performClick();
        runFor(50);
    }

    static void toast(String text) {
        // Only the latest toast is compared, so a toast that is quickly followed by another can be
        // missed.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
