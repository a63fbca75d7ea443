/*
 * End-to-end Robolectric tests of start-up, library links, college choice and every sign-in path,
 * each driven from a freshly launched activity. Below them are static steps reused by
 * SignInRulesTest. Most steps are built from launch, waitFor, type, click and tap. click and tap
 * run the looper briefly so that posted work happens. Dialog lookups scan showing dialogs newest
 * first, and nextStarted polls until an activity or the application has started something. Server
 * state is prepared with signIn and the API before launch.
 */
package com.velnoza.libraryplus;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.activity.LoaginActivity;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.activity.SplashActivity;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.BingdPhoneFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.BingdPhoneLoginFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.BingdReadFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.CollegeAttestationFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.LoginReadFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ScanLoginPhoneFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.set.SetFragment;
import com.velnoza.libraryplus.utils.AccountUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-12 of jobs.md: start-up, college choice and sign-in, each from the app's own start. */
public class StartJobsTest extends AppTestCase {

    @Test
    public void splashShowsTheLibraryThenOpensMain() {
        SplashActivity splash = launch(SplashActivity.class, null);
        TextView motto = splash.findViewById(R.id.college_name);
        // The motto, the participant count and the file count come from the server's start-up
        // answer. Only the count's pattern is checked, since its value varies.
        waitUntil("the motto", () -> motto.getText().toString().equals("让每一份记忆都被看见"));
        assertTrue(((TextView) splash.findViewById(R.id.college_person_num)).getText().toString().matches("已有\\d+人参与上传"));
        Intent next = nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Read after the splash has shown it, so both answers see the same server state.
        String files = String.valueOf(api().Begin(0).blockingFirst().getData().getFileCount());
        assertEquals(files, ((TextView) splash.findViewById(R.id.college_num)).getText().toString());
    }

    @Test
    public void libraryLinkOpensPhoneLoginForThatLibrary() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("libraryplus://open?LibraryId=2"));
        launch(SplashActivity.class, link);
        Intent next = nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(2, next.getIntExtra("library", 0));
        // Relaunching MainActivity with the splash's intent shows phone login for library 2.
        MainActivity main = launch(MainActivity.class, next);
        assertTrue(main.getCurrentFragment() instanceof ScanLoginPhoneFragment);
        assertNotNull(text(main.getWindow().getDecorView(), "手机号登录"));
    }

    @Test
    public void storedUserResumesIntoTheMainTabs() {
        signIn("13800000001", null, null);
        MainActivity main = launch(MainActivity.class, null);
        waitFor(main, MainFragment.class);
        waitUntil("the home tab", () -> text(main.getWindow().getDecorView(), "首页") != null);
    }

    @Test
    public void mainClosedBeforeItsVersionAnswerIsQuiet() throws Exception {
        signIn("13800000012", null, null);
        // The TestScheduler replaces the io scheduler, so network answers arrive only when
        // triggerActions runs.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            MainActivity main = launch(MainActivity.class, null);
            // Releases the start-up answers so the tabs can appear. Answers scheduled after this
            // stay queued.
            network.triggerActions();
            waitUntil("the home tab", () -> text(main.getWindow().getDecorView(), "首页") != null);
            closeLaunched();
            assertNoCrash(() -> {
                // Delivers the still-queued answers, the version check among them, to a closed
                // activity. They must cause no crash.
                network.triggerActions();
                runFor(100);
                return null;
            });
        } finally {
            // Restores the real schedulers even if the test fails, so other tests are not left on
            // the test scheduler.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void failedQuickLoginWipesTheUserAndAsksForACollege() {
        UserBean gone = new UserBean();
        // A stored user whose id the server does not know.
        gone.setId(987654321);
        AccountUtils.writeLoginMember(RuntimeEnvironment.getApplication(), gone);
        MainActivity main = launch(MainActivity.class, null);
        waitUntil("the college list", () -> text(main.getWindow().getDecorView(), "临江市图书馆") != null);
        assertTrue(main.getCurrentFragment() instanceof ChooseCollegeFragment);
        assertNull(AccountUtils.readLoginMember(main));
        // The failed quick login is silent: the user is wiped and the college list shown, with no
        // toast.
        assertNoToast();
    }

    @Test
    public void phoneLoginSendsACodeCountsDownAndGoesOnToReaderBinding() {
        MainActivity main = linkedMain(1);
        type(main, R.id.phone_edit, "13800000004");
        click(main, R.id.get_edit);
        TextView getCode = main.findViewById(R.id.get_edit);
        // The countdown starts at 60, but a second or two may pass before the poll sees it. So 60,
        // 59 or 58 are all accepted, and the button is disabled meanwhile.
        waitUntil("the countdown", () -> getCode.getText().toString().matches("(60|59|58)秒后重新获取"));
        assertFalse(getCode.isEnabled());
        waitToast("发送成功");
        type(main, R.id.yzm_edit, backend.lastCode("13800000004"));
        click(main, R.id.login);
        waitFor(main, BingdReadFragment.class);
        // A phone account with no reader binding leads to BingdReadFragment and is not stored yet.
        assertNull(AccountUtils.readLoginMember(main));
    }

    @Test
    public void readerBindingChoosesACollegeStoresTheFullUserAndOpensItsTabs() {
        MainActivity main = linkedMain(1);
        phoneLogin(main, "13800000005");
        waitFor(main, BingdReadFragment.class);
        click(main, R.id.college_choose);
        waitUntil("the college sheet", () -> shownDialogText("临江市图书馆") != null);
        // The sheet lists one library but not the other, so only some libraries can be bound.
        assertNull(shownDialogText("白石镇文化站"));
        tap("临江市图书馆");
        type(main, R.id.phone_edit, "C20001");
        type(main, R.id.yzm_edit, "654321");
        click(main, R.id.login);
        waitUntil("the stored user", () -> AccountUtils.readLoginMember(main) != null);
        UserBean user = AccountUtils.readLoginMember(main);
        assertEquals(1, user.getStatus());
        assertEquals("临江市图书馆", user.getLibraryName());
        assertEquals("13800000005", main.userBean.getPhone());
        waitFor(main, MainFragment.class);
        assertNotNull(text(main.getWindow().getDecorView(), "LibraryPlus 临江市图书馆"));
        main.onBackPressed();
        // Back on the main tabs closes the activity, so no login screen is left beneath them.
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginPromptSignsInWithAReaderAccountAndCloses() {
        signIn("13800000006", "R10002", "123456");
        AccountUtils.removeLoginMember(RuntimeEnvironment.getApplication());
        MainActivity main = guestMain("青川大学图书馆");
        LoaginActivity login = loginPrompt(main);
        // The prompt opens with the guest's chosen college already filled in.
        assertEquals("青川大学图书馆", ((TextView) login.findViewById(R.id.college_choose)).getText().toString());
        type(login, R.id.phone_edit, "R10002");
        type(login, R.id.yzm_edit, "123456");
        click(login, R.id.login);
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals("13800000006", main.userBean.getPhone());
    }

    @Test
    public void weixinSignInBindsAPhoneThenAReaderAccount() {
        LoaginActivity login = loginPrompt(guestMain("青川大学图书馆"));
        click(login, R.id.login_weixin);
        // The third-party sign-in first binds a phone, then a reader account, before the prompt
        // closes.
        waitFor(login, BingdPhoneLoginFragment.class);
        type(login, R.id.phone_edit, "13800000007");
        click(login, R.id.get_edit);
        waitToast("发送成功");
        type(login, R.id.yzm_edit, backend.lastCode("13800000007"));
        click(login, R.id.login);
        waitFor(login, BingdReadFragment.class);
        type(login, R.id.phone_edit, "T10001");
        type(login, R.id.yzm_edit, "888888");
        click(login, R.id.login);
        waitUntil("the login screen to close", login::isFinishing);
        UserBean user = AccountUtils.readLoginMember(login);
        assertEquals("13800000007", user.getPhone());
        // The stored nickname comes from the third-party profile and carries its fixed prefix.
        assertTrue(user.getNickName().startsWith("微信用户"));
    }

    @Test
    public void readerAccountWithoutAPhoneBindsOneBeforeSignIn() {
        LoaginActivity login = loginPrompt(guestMain("临江市图书馆"));
        type(login, R.id.phone_edit, "C20002");
        type(login, R.id.yzm_edit, "654321");
        click(login, R.id.login);
        // This reader card has no phone on the server, so a phone must be bound first, and nothing
        // is stored until then.
        waitFor(login, BingdPhoneFragment.class);
        assertNull(AccountUtils.readLoginMember(login));
        type(login, R.id.phone_edit, "13800000008");
        click(login, R.id.get_edit);
        waitToast("发送成功");
        type(login, R.id.yzm_edit, backend.lastCode("13800000008"));
        click(login, R.id.login);
        waitUntil("the login screen to close", login::isFinishing);
        UserBean user = AccountUtils.readLoginMember(login);
        assertEquals("13800000008", user.getPhone());
        // The finished user keeps the reader card it signed in with.
        assertEquals("C20002", user.getAuthInfo().getCard());
    }

    /** Nothing in the app opens CollegeAttestationFragment, so its code is driven from a guest's MainActivity. */
    @Test
    public void collegeAttestationNeedsReaderIdAndPasswordThenOpensTheTabs() {
        MainActivity main = guestMain("青川大学图书馆");
        main.startFragment(new CollegeAttestationFragment());
        assertNotNull(text(main.getWindow().getDecorView(), "青川大学图书馆"));
        // finish checks the reader id before the password, each with its own toast.
        click(main, R.id.finish);
        waitToast("请输入读者证号");
        type(main, R.id.readId_edit, "R10001");
        click(main, R.id.finish);
        waitToast("请输入密码");
        // get_edit on this screen opens the college sheet. Picking a library there changes the
        // stored library id.
        click(main, R.id.get_edit);
        waitUntil("the college sheet", () -> shownDialogText("临江市图书馆") != null);
        tap("临江市图书馆");
        type(main, R.id.readId_edit_pd, "123456");
        click(main, R.id.finish);
        waitFor(main, MainFragment.class);
        assertEquals(2, AppConfigUtil.getLibraryId(main));
    }

    @Test
    public void guestChoosesACollegeAndGetsTheMainTabs() {
        MainActivity main = guestMain(null);
        clickRow(text(main.getWindow().getDecorView(), "临江市图书馆"));
        waitFor(main, MainFragment.class);
        assertEquals(2, AppConfigUtil.getLibraryId(main));
        assertEquals("临江市图书馆", AppConfigUtil.getLibraryName(main));
        // Exactly one back-stack entry is left above the college list once the tabs open.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(text(main.getWindow().getDecorView(), "LibraryPlus 临江市图书馆"));
    }

    @Test
    public void customerServiceIsCalledFromLoginAndSettings() {
        // With CALL_PHONE granted, the call intent starts at once. The denied path is covered in
        // SignInRulesTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity login = linkedMain(1);
        click(login, R.id.login_question);
        tap("拨打客服电话");
        assertCall(nextStarted(login));
        MainActivity main = settings(guestMain("青川大学图书馆"));
        click(main, R.id.kefu_center);
        tap("拨打客服电话");
        assertCall(nextStarted(main));
    }

    @Test
    public void agreementAndPrivacyOpenInTheWebView() {
        MainActivity login = linkedMain(1);
        TextView terms = login.findViewById(R.id.look_read);
        Spanned spanned = (Spanned) terms.getText();
        // Only the span whose text is the user-agreement title is clicked. Other spans in the
        // terms text are skipped.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals("用户服务协议")) {
                span.onClick(terms);
            }
        }
        assertEquals("https://library.example/V1/Article/Index?type=user", loadedUrl(login));
        MainActivity main = settings(guestMain("青川大学图书馆"));
        click(main, R.id.user_and_scrit);
        click(main, R.id.scret_agree);
        assertEquals("https://api.example/V1/Article/Index?type=privacy", loadedUrl(main));
    }

    @Test
    public void articleFollowsItsWebLinksOnly() {
        MainActivity main = settings(guestMain("青川大学图书馆"));
        click(main, R.id.user_and_scrit);
        click(main, R.id.scret_agree);
        assertEquals("https://api.example/V1/Article/Index?type=privacy", loadedUrl(main));
        WebView web = main.findViewById(R.id.webview);
        // The links a reader taps in the article, as the WebView hands them to the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.example/V1/Article/Index?type=user");
        // A web link handed to the client is loaded in the same WebView.
        assertEquals("https://api.example/V1/Article/Index?type=user", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:service@api.example");
        // A non-web link is not loaded: the last loaded url is unchanged.
        assertEquals("https://api.example/V1/Article/Index?type=user", shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- steps a user takes

    /** MainActivity as the splash starts it for a libraryplus link: phone login for that library. */
    static MainActivity linkedMain(int libraryId) {
        // The "library" extra is how the splash passes a linked library. Phone login must appear
        // for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("library", libraryId);
        MainActivity main = launch(MainActivity.class, intent);
        waitFor(main, ScanLoginPhoneFragment.class);
        return main;
    }

    /** A guest's MainActivity: the college list, and the named college tapped when given. */
    static MainActivity guestMain(String college) {
        MainActivity main = launch(MainActivity.class, null);
        // A known college name is waited for whatever college is tapped, as the sign that the list
        // has loaded.
        waitUntil("the college list", () -> text(main.getWindow().getDecorView(), "青川大学图书馆") != null);
        if (college != null) {
            clickRow(text(main.getWindow().getDecorView(), college));
            waitFor(main, MainFragment.class);
        }
        return main;
    }

    /** Types the phone, gets a code and logs in on the phone login screen. */
    static void phoneLogin(MainActivity main, String phone) {
        type(main, R.id.phone_edit, phone);
        click(main, R.id.get_edit);
        waitToast("发送成功");
        type(main, R.id.yzm_edit, backend.lastCode(phone));
        click(main, R.id.login);
    }

    /** The login prompt of a gated row on Mine ("浏览历史"), its "去登录", and the LoaginActivity it starts. */
    static LoaginActivity loginPrompt(MainActivity main) {
        mineTab(main);
        // Browsing history is a gated row, so tapping it as a guest shows the sign-in dialog.
        click(main, R.id.mine_history);
        assertNotNull(shownDialogText("请先登录"));
        tap("去登录");
        Intent intent = nextStarted(main);
        assertEquals(LoaginActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is launched by hand, since Robolectric records started activities without
        // creating them.
        LoaginActivity login = launch(LoaginActivity.class, intent);
        waitFor(login, LoginReadFragment.class);
        return login;
    }

    static void mineTab(MainActivity main) {
        ((MainFragment) main.getCurrentFragment()).tabLayout.getTabAt(4).select();
        runFor(50);
    }

    static MainActivity settings(MainActivity main) {
        mineTab(main);
        click(main, R.id.mine_set);
        waitFor(main, SetFragment.class);
        return main;
    }

    /**
     * setText sends no key events, so only text watchers see the change.
     */
    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void click(Activity activity, int id) {
        // performClick returns false when no click listener is set, which fails the test. The
        // short looper run lets posted work happen.
        assertTrue(activity.findViewById(id).performClick());
        runFor(20);
    }

    /** Taps the list row that holds the given view. */
    static void clickRow(View inRow) {
        View row = inRow;
        // Climbs to the item view whose parent is the RecyclerView. A view with no RecyclerView
        // ancestor ends in a NullPointerException.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        runFor(20);
    }

    /** The shown text with exactly this label in a dialog or sheet that is showing, or null. */
    static TextView shownDialogText(String label) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first, so the topmost dialog wins when a label appears in several dialogs.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                TextView found = text(dialogs.get(i).getWindow().getDecorView(), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(String label) {
        TextView found = shownDialogText(label);
        if (found == null) {
            fail("no dialog shows " + label);
        }
        found.performClick();
        runFor(20);
    }

    static void waitToast(String message) {
        // showedToast matches any toast since the last reset, not only the latest one.
        waitUntil("the toast " + message, () -> ShadowToast.showedToast(message));
    }

    static void assertNoToast() {
        // Counts every toast shown since the last reset.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    static void waitFor(QMUIFragmentActivity activity, Class<?> screen) {
        // isInstance also accepts subclasses, and is false while there is no current fragment.
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(activity.getCurrentFragment()));
    }

    static Intent nextStarted(Context context) {
        // A one-element array carries the intent out of the lambda. Each poll consumes one started
        // intent from the activity's shadow, or from the application's when given a plain context.
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () -> (next[0] = context instanceof Activity
                ? shadowOf((Activity) context).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertCall(Intent call) {
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /**
     * Waits for WebViewFragment first, since the webview view exists only once it is showing.
     */
    static String loadedUrl(MainActivity main) {
        waitFor(main, WebViewFragment.class);
        WebView web = main.findViewById(R.id.webview);
        return shadowOf(web).getLastLoadedUrl();
    }
}
