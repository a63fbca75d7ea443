package com.velnoza.libraryplus;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.net.ApiService;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.main.MineFragment;
import com.velnoza.libraryplus.ui.fragment.mine.RankFragment;
import com.velnoza.libraryplus.ui.fragment.set.AboutFragment;
import com.velnoza.libraryplus.ui.fragment.set.PlaySetFragment;
import com.velnoza.libraryplus.ui.fragment.set.QuestionFragment;
import com.velnoza.libraryplus.ui.fragment.set.SetFragment;
import com.velnoza.libraryplus.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

public class MineJobsTest extends AppTestCase {
    static final String LIBRARY2 = "临江市图书馆";
    /** The reviewer of library 3, whose queue holds only what these tests upload there. */
    static final String REVIEWER3 = "13840000090";

    @Test
    public void mineTabAsGuestThenSignedIn() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(shows(guest, ChooseCollegeFragment.class).getView(), LIBRARY2);
        shows(guest, MainFragment.class);
        MineFragment mine = mineTab(guest);
        shown(mine.getView(), str(R.string.click_login));
        shown(mine.getView(), LIBRARY2);
        tap(mine, R.id.mine_collect);
        answer(str(R.string.please_goto_login), str(R.string.look_look));

        UserBean user = signInLibrary2("13840000001");
        mine = mineTab(startMain());
        shown(mine.getView(), user.getNickName());
        TextView rank = mine.getView().findViewById(R.id.mine_college_name);
        waitUntil("the college rank", () -> rank.isShown() && rank.getText().toString().startsWith(LIBRARY2 + " 排名第"));
        shown(mine.getView(), LIBRARY2);
    }

    @Test
    public void collegeRankingFromMine() {
        signInLibrary2("13840000001");
        MainActivity main = startMain();
        MineFragment mine = mineTab(main);
        waitUntil("the rank row", () -> mine.getView().findViewById(R.id.college_rank).isShown());
        tap(mine, R.id.college_rank);
        RankFragment rank = shows(main, RankFragment.class);
        JsonArray ranked = call("GET", "v1/Library/Rank", null).getAsJsonArray("Data");
        JsonObject top = ranked.get(0).getAsJsonObject();
        shown(rank.getView(), top.get("Name").getAsString());
        shown(rank.getView(), str(R.string.adapter_rank_upload, top.get("FileCount").getAsInt(), top.get("UserCount").getAsInt()));
        shown(rank.getView(), ranked.get(1).getAsJsonObject().get("Name").getAsString());
    }

    /** Opens Settings from the Mine tab of a signed-in user. */
    static SetFragment settings(MainActivity main) {
        tap(mineTab(main), R.id.mine_set);
        return shows(main, SetFragment.class);
    }

    @Test
    public void autoplaySettingIsKept() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.video_play_set);
        PlaySetFragment play = shows(main, PlaySetFragment.class);
        tap(play, R.id.close_play);
        assertEquals(2, AppConfigUtil.getPlayOnly(main));
        main.onBackPressed();
        tap(shows(main, SetFragment.class), R.id.video_play_set);
        play = shows(main, PlaySetFragment.class);
        assertTrue(play.getView().findViewById(R.id.sele303).isShown());
        assertFalse(play.getView().findViewById(R.id.sele301).isShown());
    }

    @Test
    public void helpOpensTheQuestionsArticle() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_question);
        tap(shows(main, QuestionFragment.class), R.id.look_more);
        assertEquals("https://api.example/V1/Article/Index?type=question", shows(main, WebViewFragment.class).getArguments().getString("url"));
    }

    @Test
    public void aboutShowsTheAppVersion() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_about);
        shown(shows(main, AboutFragment.class).getView(), "Version1.0.0");
    }

    @Test
    public void logOutReturnsToCollegeChoice() {
        signIn("13840000004", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.login_out);
        answer(str(R.string.login_out_sure), str(R.string.sure));
        assertTrue(main.isFinishing());
        assertNull(AccountUtils.readLoginMember(main));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shows(again, ChooseCollegeFragment.class);
    }

    // ------------------------------------------------------------------ the backend, over HTTP

    static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A user signed in by phone (no reader account), not stored; returns its id. */
    static int login(int library, String phone) {
        ApiService api = apiService();
        api.SendCode(phone).blockingFirst();
        return api.Login_Phone_Regist(library, phone, backend.lastCode(phone), "android").blockingFirst().getData().getId();
    }

    static ApiService apiService() {
        HttpManager.getInstance();
        return HttpManager.getApiService();
    }

    /** A full user of library 2 (reader C20001) signed in and stored as the app stores it. */
    static UserBean signInLibrary2(String phone) {
        UserBean user = apiService().bind_Auth(2, "C20001", "654321", login(2, phone)).blockingFirst().getData();
        AccountUtils.writeLoginMember(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static JsonObject call(String method, String pathAndQuery, RequestBody body) {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + pathAndQuery);
        if (method.equals("POST")) {
            request.post(body != null ? body : RequestBody.create(null, new byte[0]));
        }
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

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
        String path = call("POST", "v1/Resource/UploadFile?FileType=" + type, file).get("Data").getAsString();
        String json = "{\"Platform\":\"android\",\"LibraryId\":" + library + ",\"UserId\":" + userId + ",\"ResourceType\":\"" + type + "\","
                + "\"Files\":[{\"SavePath\":\"" + path + "\",\"SourceFileName\":\"a\",\"Attributes\":[{\"Key\":\"Description\",\"Value\":\"" + title + "的说明\"}]}],"
                + "\"Attributes\":[{\"Key\":\"title\",\"Value\":\"" + title + "\"},{\"Key\":\"category\",\"Value\":\"" + category + "\"}]}";
        JsonObject created = call("POST", "v1/Resource/Create", RequestBody.create(MediaType.parse("application/json"), json));
        if (!created.get("IsSuccess").getAsBoolean()) {
            throw new AssertionError(created);
        }
        return call("GET", "v1/Resource/MyResourceByPage?PageIndex=1&StatusStr=&LoginId=" + userId, null)
                .getAsJsonObject("Data").getAsJsonArray("DataList").get(0).getAsJsonObject().get("Id").getAsInt();
    }

    /** An image resource of the user in library 3, passed by that library's reviewer. */
    static int published(int userId, String title) {
        int id = createResource(userId, 3, 302, "image", title);
        call("POST", "v1/Resource/Pass?Id=" + id + "&LoginId=" + login(3, REVIEWER3), null);
        return id;
    }

    // ------------------------------------------------------------------ the screens

    static MineFragment mineTab(MainActivity main) {
        MainFragment tabs = (MainFragment) main.getCurrentFragment();
        tabs.tabLayout.getTabAt(4).select();
        return (MineFragment) tabs.getChannelViewPagerAdapter().getItem(4);
    }

    /** Waits until a screen of the type is the current one. */
    static <F> F shows(MainActivity main, Class<F> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().getView() != null);
        runFor(50);
        return type.cast(main.getCurrentFragment());
    }

    static void tap(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    static TextView shown(View root, String text) {
        waitUntil("\"" + text + "\"", () -> text(root, text) != null);
        return text(root, text);
    }

    /** Taps the list row that shows the text. */
    static void tapRow(View root, String text) {
        View row = shown(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Checks the latest dialog's message and taps one of its actions. */
    static void answer(String message, String action) {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(message, text(dialog.getWindow().getDecorView(), message));
        text(dialog.getWindow().getDecorView(), action).performClick();
        runFor(50);
    }

    static void toast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
