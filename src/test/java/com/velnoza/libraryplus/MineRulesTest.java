/*
 * Robolectric tests of the edge rules of the review queue, the Mine screens and the settings,
 * built on the helpers imported from MineJobsTest. Tests in library 3 first empty its queue
 * through the API and upload their own items. They then sign in as REVIEWER3 with the first-run
 * tips switched off, so the item fetched first is known. Media tests register fake durations with
 * ShadowMediaPlayer for the path createResource leaves in lastUpload, and use runFor to move
 * countdowns and playback forward. Other tests check empty states, paging, offline and validation
 * toasts, and that answers arriving after a screen has closed do not crash.
 */
package com.velnoza.libraryplus;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.activity.LoaginActivity;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.main.MineFragment;
import com.velnoza.libraryplus.ui.fragment.main.VerifyFragment;
import com.velnoza.libraryplus.ui.fragment.mine.InformationDesFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineFocuseFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MineInformationFragment;
import com.velnoza.libraryplus.ui.fragment.set.CommiteCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.set.PersonSetFragment;
import com.velnoza.libraryplus.ui.fragment.set.PhoneChangeFragment;
import com.velnoza.libraryplus.ui.fragment.set.SetFragment;
import com.velnoza.libraryplus.ui.fragment.verify.VerifyStatusFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.velnoza.libraryplus.MineJobsTest.REVIEWER3;
import static com.velnoza.libraryplus.MineJobsTest.answer;
import static com.velnoza.libraryplus.MineJobsTest.call;
import static com.velnoza.libraryplus.MineJobsTest.createResource;
import static com.velnoza.libraryplus.MineJobsTest.login;
import static com.velnoza.libraryplus.MineJobsTest.mineTab;
import static com.velnoza.libraryplus.MineJobsTest.published;
import static com.velnoza.libraryplus.MineJobsTest.refuse;
import static com.velnoza.libraryplus.MineJobsTest.settings;
import static com.velnoza.libraryplus.MineJobsTest.shown;
import static com.velnoza.libraryplus.MineJobsTest.shows;
import static com.velnoza.libraryplus.MineJobsTest.str;
import static com.velnoza.libraryplus.MineJobsTest.tap;
import static com.velnoza.libraryplus.MineJobsTest.tapRow;
import static com.velnoza.libraryplus.MineJobsTest.toast;
import static com.velnoza.libraryplus.MineJobsTest.unlocked;
import static com.velnoza.libraryplus.MineJobsTest.verifyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineRulesTest extends AppTestCase {

    /** Refuses whatever waits in library 3, so its reviewer starts from an empty queue. */
    static void emptyLibrary3Queue() {
        int reviewer = login(3, REVIEWER3);
        JsonObject next;
        // Keeps fetching the next check while the reply's Code is "ok" and refuses each item, so
        // the loop ends only when the server has nothing more to hand out.
        while ((next = call("GET", "v1/Resource/GetCheck?LoginId=" + reviewer, null)).get("Code").getAsString().equals("ok")) {
            int id = next.getAsJsonObject("Data").getAsJsonObject("ResourceShowModel").get("ResourceId").getAsInt();
            refuse(id, reviewer);
        }
    }

    static VerifyFragment reviewerOfLibrary3() {
        signIn(REVIEWER3, null, null);
        // Turning the first-run flag off keeps the tips overlay from covering the buttons and the
        // item.
        AppConfigUtil.setFirst(RuntimeEnvironment.getApplication(), false);
        VerifyFragment verify = verifyTab(startMain());
        waitUntil("an item to review", () -> verify.verifying.isShown() && verify.publicTitle.length() > 0);
        return verify;
    }

    @Test
    public void imageStaysLockedUntilSeenAndTimesOutToTheNextFetch() {
        emptyLibrary3Queue();
        createResource(login(3, "13840000020"), 3, 302, "image", "超时作品");
        VerifyFragment verify = reviewerOfLibrary3();
        verify.by1.performClick();
        verify.refuse1.performClick();
        runFor(1000);
        // Neither a toast nor a change of title after a second shows that both early taps were
        // ignored.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("超时作品", verify.publicTitle.getText().toString());
        unlocked(verify);
        // Running 54 seconds more, on top of the time already spent, drives the countdown to its
        // end.
        runFor(54000);
        toast("审核时间超时，请继续努力哦~");
        waitUntil("a new countdown", () -> verify.times.getText().toString().equals("01:00"));
    }

    @Test
    public void audioAndVideoUnlockOnlyWhenPlayedToTheEndThenNothingIsLeft() {
        emptyLibrary3Queue();
        int uploader = login(3, "13840000021");
        for (String type : new String[]{"audio", "video"}) {
            createResource(uploader, 3, 302, type, "媒体作品" + type);
            // Each item is registered as lasting 3000 ms, so the player sees a finite length for
            // the exact path that was uploaded.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MineJobsTest.lastUpload), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        AppConfigUtil.setPlayOnly(RuntimeEnvironment.getApplication(), 1);
        VerifyFragment verify = reviewerOfLibrary3();
        for (View media : new View[]{verify.musicContain, verify.videoContain}) {
            waitUntil("the player", () -> media.isShown());
            // Halfway through the 3000 ms the pass button must still show the locked by2 image; it
            // unlocks only at the end of playback.
            runFor(1500);
            assertEquals(R.mipmap.by2, shadowOf(verify.by1.getDrawable()).getCreatedFromResId());
            unlocked(verify);
            verify.refuse1.performClick();
            tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "内容与专栏无关");
            String title = verify.publicTitle.getText().toString();
            // After each refusal, either a new title appears or, after the last item, the
            // empty-queue text.
            waitUntil("the next fetch", () -> !title.equals(verify.publicTitle.getText().toString()) || text(verify.getView(), str(R.string.no_date_verify)) != null);
        }
        shown(verify.getView(), str(R.string.no_date_verify));
    }

    @Test
    public void audioPlayedAgainBeforeTheVerdictDoesNotUnlockTheNextVideo() {
        emptyLibrary3Queue();
        int uploader = login(3, "13840000035");
        // The audio lasts 3 seconds and the video 30, so 4 seconds into the video only the
        // replayed audio could have finished.
        int[] millis = {3000, 30000};
        String[] types = {"audio", "video"};
        for (int i = 0; i < 2; i++) {
            createResource(uploader, 3, 302, types[i], "重听作品" + types[i]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MineJobsTest.lastUpload), new ShadowMediaPlayer.MediaInfo(millis[i], 0));
        }
        AppConfigUtil.setPlayOnly(RuntimeEnvironment.getApplication(), 1);
        VerifyFragment verify = reviewerOfLibrary3();
        unlocked(verify);
        // Replaying the audio just before the verdict means its completion arrives while the video
        // is already showing.
        verify.publicStart.performClick();
        verify.refuse1.performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "内容与专栏无关");
        waitUntil("the video", () -> verify.videoContain.isShown());
        runFor(4000);
        // The video must stay locked 4 seconds in, so the late completion of the replayed audio
        // did not unlock it.
        assertEquals(R.mipmap.by2, shadowOf(verify.by1.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reviewShowsAFilesDetailsAndOpensTheReviewStandard() {
        emptyLibrary3Queue();
        createResource(login(3, "13840000033"), 3, 302, "image", "细节作品");
        VerifyFragment verify = reviewerOfLibrary3();
        // The file description is the title plus the suffix that createResource adds.
        shown(verify.getView(), "细节作品的说明");
        verify.publicSingleClip.performClick();
        // The single uploaded file opens in a viewer that counts 1 of 1.
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1/1");
        verify.whatVerify.performClick();
        assertEquals("https://api.vendor.example/V1/Article/Index?type=check",
                shows((MainActivity) verify.getActivity(), WebViewFragment.class).getArguments().getString("url"));
    }

    @Test
    public void theServerRefusingAVerdictIsShownAndTheTipThatFollowsTakesTheOldItemsTaps() {
        emptyLibrary3Queue();
        int uploader = login(3, "13840000022");
        int id = createResource(uploader, 3, 302, "image", "被删作品");
        VerifyFragment verify = reviewerOfLibrary3();
        // Deleting the item after the reviewer has fetched it makes the server reject the verdict
        // that follows.
        call("POST", "v1/Resource/DeleteMyResource?Id=" + id + "&LoginId=" + uploader, null);
        unlocked(verify);
        verify.by1.performClick();
        toast("作品不存在");
        shown(verify.getView(), str(R.string.no_date_verify));
        // Clearing the toast record is what makes the null check below meaningful.
        ShadowToast.reset();
        // A real touch where the pass button used to be must reach whatever now covers it, not the
        // old item's button.
        touch(verify.getView(), verify.by1);
        assertNull("a verdict on the old item", ShadowToast.getTextOfLatestToast());
    }

    /** Touches the page where the view stands, as a finger does: whatever is on top there takes it. */
    static void touch(View page, View view) {
        // The view's center is taken relative to the page's window origin. For example, a view at
        // (300,500) sized 100×40 on a page at (0,200) gives x=350 and y=320.
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and go through the page, so its hit-testing decides
            // which view gets the touch.
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        runFor(1000);
    }

    @Test
    public void nonReviewerSeesTheVolunteerCountAndAReviewerAtTheDailyLimitIsTold() {
        signIn("13840000023", null, null);
        VerifyFragment verify = verifyTab(startMain());
        // A non-reviewer sees the volunteer panel, whose count must match the pattern with any
        // number.
        waitUntil("the volunteer count", () -> verify.verifyContain.isShown() && verify.uploadNum.getText().toString().matches("已有\\d+位志愿者参与审核"));

        int reviewer = login(3, "13840000091");
        int uploader = login(3, "13840000024");
        // Twenty refusals by this reviewer on the same day are what the test relies on to reach
        // the daily limit.
        for (int i = 0; i < 20; i++) {
            refuse(createResource(uploader, 3, 302, "image", "日限作品" + i), reviewer);
        }
        signIn("13840000091", null, null);
        VerifyFragment limited = verifyTab(startMain());
        // Opening the tab at the limit shows the limit toast and the no-data text instead of an
        // item.
        toast("达到日限");
        shown(limited.getView(), str(R.string.no_data_date));
    }

    @Test
    public void guestIsAskedToSignInAndSeesNoLogOut() {
        MainActivity main = launch(MainActivity.class, null);
        // Choosing a library without signing in keeps the user a guest.
        tapRow(shows(main, ChooseCollegeFragment.class).getView(), "青川大学图书馆");
        shows(main, MainFragment.class);
        verifyTab(main);
        answer(str(R.string.please_goto_login), str(R.string.goto_login));
        // Choosing to sign in must start the login activity.
        assertEquals(LoaginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(mineTab(main), R.id.mine_name);
        assertEquals(LoaginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SetFragment set = settings(main);
        // A guest's settings must hide the logout row.
        assertFalse(set.getView().findViewById(R.id.login_out).isShown());
        tap(set, R.id.mine_information_set);
        answer(str(R.string.please_goto_login), str(R.string.look_look));
    }

    @Test
    public void userWithoutLibraryHasNoRankRowButAnUnreadBadge() {
        signIn("13840000025", null, null);
        MineFragment mine = mineTab(startMain());
        // The unread badge shows once messages load, while this account has no rank row.
        waitUntil("the unread badge", () -> mine.getView().findViewById(R.id.information_have).isShown());
        assertFalse(mine.getView().findViewById(R.id.college_rank).isShown());
    }

    @Test
    public void uncollectingEmptiesCollectionsAndNoFollowsSaysSo() {
        UserBean me = signIn("13840000026", null, null);
        String title = "取消收藏" + me.getId();
        call("POST", "v1/Resource/Collect?Id=" + published(login(2, "13840000027"), title) + "&LoginId=" + me.getId(), null);
        MainActivity main = startMain();
        tap(mineTab(main), R.id.mine_collect);
        MineCollegeFragment collects = shows(main, MineCollegeFragment.class);
        View delete = shown(collects.getView(), title);
        // Climbs from the title until reaching the row that contains the delete control.
        while (delete.findViewById(R.id.adapter_college_delete) == null) {
            delete = (View) delete.getParent();
        }
        delete.findViewById(R.id.adapter_college_delete).performClick();
        answer(str(R.string.sure_collect_no), str(R.string.sure));
        waitUntil("the row removed", () -> text(collects.getView(), title) == null);
        // The server's collection count must also drop to zero, not only the list on screen.
        assertEquals(0, call("GET", "v1/Resource/MyCollect?PageIndex=1&LoginId=" + me.getId(), null)
                .getAsJsonObject("Data").get("TotalCount").getAsInt());
        main.onBackPressed();
        shows(main, MainFragment.class);
        tap(mineTab(main), R.id.mine_focuce);
        shown(shows(main, MineFocuseFragment.class).getView(), str(R.string.focuce_no));
    }

    @Test
    public void messagesLoadTheNextPageAtTheEndOfTheList() {
        UserBean me = signIn("13840000031", null, null);
        int id = published(login(2, "13840000032"), "申请查看" + me.getId());
        for (int i = 0; i < 12; i++) {
            // Twelve requests produce twelve apply messages, two more than one page holds.
            call("POST", "v1/Resource/WantWatch?UserId=" + me.getId() + "&LibraryId=2&ResourceId=" + id + "&Content=" + "学术研究需要", null);
        }
        MainActivity main = startMain();
        tap(mineTab(main), R.id.mine_information);
        tapRow(shows(main, MineInformationFragment.class).getView(), str(R.string.apply));
        InformationDesFragment applies = shows(main, InformationDesFragment.class);
        // The first page holds 10 messages; scrolling far past the end must load the remaining 2.
        waitUntil("the first page", () -> applies.lmrecy.getAdapter().getItemCount() == 10);
        runFor(200);
        applies.lmrecy.scrollBy(0, 100000);
        waitUntil("the second page", () -> applies.lmrecy.getAdapter().getItemCount() == 12);
    }

    @Test
    public void statusScreenClosedBeforeItsAnswerIsQuiet() throws Exception {
        UserBean me = signIn("13840000036", null, null);
        int id = published(me.getId(), "状态作品" + me.getId());
        MainActivity main = startMain();
        // Any crash from a reply that arrives after the status screen has closed fails the test
        // through assertNoCrash.
        assertNoCrash(() -> {
            main.startFragment(VerifyStatusFragment.newInstenceFragment(id));
            // The test steps only until the screen is current and closes it at once, so its
            // request is still outstanding.
            stepUntil(() -> main.getCurrentFragment() instanceof VerifyStatusFragment);
            closeLaunched();
            runFor(1000);
            return null;
        });
    }

    @Test
    public void followsOfflineSayTheNetworkFailed() {
        signIn("13840000034", null, null);
        MainActivity main = startMain();
        MineFragment mine = mineTab(main);
        // With no active network, the app must report a network failure instead of loading the
        // list.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(mine, R.id.mine_focuce);
        shows(main, MineFocuseFragment.class);
        toast(str(R.string.net_check));
    }

    @Test
    public void phoneChangeChecksItsInputAndShowsTheServersRefusals() {
        signIn("13840000028", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_information_set);
        tap(shows(main, PersonSetFragment.class), R.id.phone_set);
        PhoneChangeFragment phone = shows(main, PhoneChangeFragment.class);
        EditText number = phone.getView().findViewById(R.id.phone_edit);
        // The checks run in order: an empty number, a malformed number, a missing code, then a
        // wrong code that the server refuses.
        tap(phone, R.id.get_edit);
        toast(str(R.string.phone_input));
        number.setText("12345");
        tap(phone, R.id.get_edit);
        toast("请输入正确的手机号");
        number.setText("13840000029");
        tap(phone, R.id.finish);
        toast(str(R.string.yzm_input));
        ((EditText) phone.getView().findViewById(R.id.yzm_edit)).setText("000000");
        tap(phone, R.id.finish);
        toast("验证码错误或已过期");
        // Every refusal must leave the user on the phone change screen.
        assertTrue(main.getCurrentFragment() instanceof PhoneChangeFragment);
    }

    @Test
    public void weixinUserInfoAfterPersonalSettingsClosedIsDropped() throws Exception {
        signIn("13840000037", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_information_set);
        PersonSetFragment person = shows(main, PersonSetFragment.class);
        shown(person.getView(), str(R.string.weixin_unbind));
        Dialog before = ShadowDialog.getLatestDialog();
        assertNoCrash(() -> {
            assertTrue(person.getView().findViewById(R.id.weixin_set).performClick());
            // Waits until a new dialog has appeared and closed, then closes the screens, so the
            // WeChat user info arrives after personal settings are gone.
            stepUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
            closeLaunched();
            runFor(1000);
            return null;
        });
    }

    @Test
    public void educationRecordWithoutSchoolNameIsRefused() {
        signIn("13840000030", null, null);
        MainActivity main = startMain();
        tap(settings(main), R.id.mine_information_set);
        tap(shows(main, PersonSetFragment.class), R.id.school_add);
        // Saving without a school name must show a toast and keep the form open.
        tap(shows(main, CommiteCollegeFragment.class), R.id.finish);
        toast("请填写学校名称");
        assertTrue(main.getCurrentFragment() instanceof CommiteCollegeFragment);
    }
}
