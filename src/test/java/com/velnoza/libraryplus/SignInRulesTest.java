/*
 * Checks the input validation and server refusals behind start-up, library links, phone, reader
 * and third-party sign-in, plus dropped late answers and denied call permission. Screens are
 * reached through the StartJobsTest helpers: linkedMain for phone login, guestMain and loginPrompt
 * for the login activity, and settings for the customer-service entry. Expected toasts are awaited
 * with waitToast. denyCall answers a pending CALL_PHONE request as denied and checks that no call
 * was started. It is shared by both permission tests.
 */
package com.velnoza.libraryplus;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.activity.LoaginActivity;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.activity.SplashActivity;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.BingdReadFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.LoginPhoneFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.LoginReadFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.velnoza.libraryplus.StartJobsTest.click;
import static com.velnoza.libraryplus.StartJobsTest.guestMain;
import static com.velnoza.libraryplus.StartJobsTest.launch;
import static com.velnoza.libraryplus.StartJobsTest.linkedMain;
import static com.velnoza.libraryplus.StartJobsTest.loginPrompt;
import static com.velnoza.libraryplus.StartJobsTest.nextStarted;
import static com.velnoza.libraryplus.StartJobsTest.phoneLogin;
import static com.velnoza.libraryplus.StartJobsTest.settings;
import static com.velnoza.libraryplus.StartJobsTest.tap;
import static com.velnoza.libraryplus.StartJobsTest.type;
import static com.velnoza.libraryplus.StartJobsTest.waitFor;
import static com.velnoza.libraryplus.StartJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input checks and server refusals that start-up and sign-in rest on. */
public class SignInRulesTest extends AppTestCase {

    /**
     * Checks come in order: phone, then code, then connectivity. Each empty field is reported
     * before the next.
     */
    @Test
    public void phoneLoginChecksItsFieldsAndTheConnection() {
        MainActivity main = linkedMain(1);
        click(main, R.id.login);
        waitToast("请输入手机号");
        type(main, R.id.phone_edit, "13800000010");
        click(main, R.id.login);
        waitToast("请输入验证码");
        type(main, R.id.yzm_edit, "123456");
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the ConnectivityManager reports no connection, so the last
        // tap is stopped locally.
        shadowOf(net).setActiveNetworkInfo(null);
        click(main, R.id.login);
        waitToast("网络连接失败，请检查网络");
    }

    @Test
    public void serverRefusesAMalformedPhoneAndAWrongCode() {
        MainActivity main = linkedMain(1);
        type(main, R.id.phone_edit, "12345");
        // A five-digit phone is refused when asking for a code. A well-formed phone with a wrong
        // code is refused at login, and nothing is stored.
        click(main, R.id.get_edit);
        waitToast("请输入正确的手机号");
        type(main, R.id.phone_edit, "13800000010");
        type(main, R.id.yzm_edit, "000000");
        click(main, R.id.login);
        waitToast("验证码错误或已过期");
        assertNull(AccountUtils.readLoginMember(main));
    }

    @Test
    public void returningFullUserGoesStraightToTheMainTabs() {
        // The user is created and then removed from local storage, so the following phone login
        // finds an existing full account on the server.
        signIn("13800000006", "R10002", "123456");
        AccountUtils.removeLoginMember(RuntimeEnvironment.getApplication());
        MainActivity main = linkedMain(1);
        phoneLogin(main, "13800000006");
        waitFor(main, MainFragment.class);
        UserBean user = AccountUtils.readLoginMember(main);
        assertEquals(1, user.getStatus());
        // The activity's userBean is the same account as the stored one, matched by id.
        assertEquals(user.getId(), main.userBean.getId());
    }

    @Test
    public void phoneLoginFromTheLoginPromptClosesItForAFullUser() {
        signIn("13800000006", "R10002", "123456");
        AccountUtils.removeLoginMember(RuntimeEnvironment.getApplication());
        LoaginActivity login = loginPrompt(guestMain("青川大学图书馆"));
        click(login, R.id.login_phone);
        waitFor(login, LoginPhoneFragment.class);
        type(login, R.id.phone_edit, "13800000006");
        click(login, R.id.get_edit);
        waitToast("发送成功");
        type(login, R.id.yzm_edit, backend.lastCode("13800000006"));
        click(login, R.id.login);
        // A full user's phone login finishes the login activity instead of leading on to binding.
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals("13800000006", AccountUtils.readLoginMember(login).getPhone());
    }

    /**
     * The login prompt is closed while WeChat's user info, then the app's WeChat sign-in, is on its
     * way; the late answer finds no screen and is dropped.
     */
    @Test
    public void weixinAnswersAfterTheLoginPromptClosedAreDropped() throws Exception {
        // Reflection reads the private weixinUserModel field, to know when the user-info answer
        // has been stored.
        Field model = LoginReadFragment.class.getDeclaredField("weixinUserModel");
        model.setAccessible(true);
        assertNoCrash(() -> {
            // false closes the prompt right after a later dialog has appeared and closed again.
            // true waits until the field is set, then closes during the sign-in call.
            for (boolean signingIn : new boolean[]{false, true}) {
                LoaginActivity login = loginPrompt(guestMain("青川大学图书馆"));
                Object screen = login.getCurrentFragment();
                Dialog prompt = ShadowDialog.getLatestDialog();
                assertTrue(login.findViewById(R.id.login_weixin).performClick());
                stepUntil(signingIn ? () -> model.get(screen) != null
                        : () -> ShadowDialog.getLatestDialog() != prompt && !ShadowDialog.getLatestDialog().isShowing());
                // The activity is closed and answers still arriving in the next second must reach
                // no screen without crashing.
                closeLaunched();
                runFor(1000);
            }
            return null;
        });
    }

    @Test
    public void readerFormsCheckTheirFieldsAndTheServerRefusesAWrongPassword() {
        MainActivity main = linkedMain(1);
        phoneLogin(main, "13800000011");
        waitFor(main, BingdReadFragment.class);
        // On the binding screen, login with no library chosen is refused first.
        click(main, R.id.login);
        waitToast("请选择图书馆");

        LoaginActivity login = loginPrompt(guestMain("青川大学图书馆"));
        // The login prompt checks card, then password, then asks the server, which refuses the
        // wrong password without storing a user.
        click(login, R.id.login);
        waitToast("请输入手机号");
        type(login, R.id.phone_edit, "T10001");
        click(login, R.id.login);
        waitToast("请输入密码");
        type(login, R.id.yzm_edit, "000000");
        click(login, R.id.login);
        waitToast("读者证号或密码错误");
        assertNull(AccountUtils.readLoginMember(login));
    }

    @Test
    public void splashStaysWhenItsLibraryCannotBeLoaded() {
        UserBean user = new UserBean();
        // Library id 99 is one the server has no column for.
        user.setId(1);
        user.setLibraryId(99);
        AccountUtils.writeLoginMember(RuntimeEnvironment.getApplication(), user);
        launch(SplashActivity.class, null);
        waitToast("专栏不存在");
        // After the refusal toast and four more seconds, the splash has still started nothing.
        runFor(4000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void copiedLibraryTextOpensThatLibraryAndIsCleared() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain copied text in the short library form is read at start-up. The extra carries its
        // id, and the clip's text is emptied afterwards.
        clipboard.setPrimaryClip(ClipData.newPlainText("library", "libraryplus:2"));
        launch(SplashActivity.class, null);
        Intent next = nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(2, next.getIntExtra("library", 0));
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void libraryLinkWithoutAnIdOpensMainWithoutALibrary() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("libraryplus://open")));
        Intent next = nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so this also holds when the extra is absent. No library is
        // passed either way.
        assertEquals(0, next.getIntExtra("library", 0));
    }

    @Test
    public void copiedLinkTextOpensMainWithoutALibrary() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copied text in the link form is not taken as a library. Only the short form is read from
        // the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("library", "libraryplus://open?LibraryId=2"));
        launch(SplashActivity.class, null);
        Intent next = nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("library", 0));
    }

    @Test
    public void deniedCallPermissionInSettingsIsReported() {
        MainActivity main = settings(guestMain("青川大学图书馆"));
        click(main, R.id.kefu_center);
        tap("拨打客服电话");
        denyCall(main);
    }

    @Test
    public void deniedCallPermissionOnTheLoginScreensIsReported() {
        MainActivity main = linkedMain(1);
        click(main, R.id.login_question);
        tap("拨打客服电话");
        denyCall(main);
        LoaginActivity login = loginPrompt(guestMain("青川大学图书馆"));
        click(login, R.id.login_question);
        tap("拨打客服电话");
        denyCall(login);
        login = loginPrompt(guestMain("青川大学图书馆")); // a fresh prompt: denyCall answers outside the system, so the last one still waits
        click(login, R.id.login_phone);
        waitFor(login, LoginPhoneFragment.class);
        assertTrue(login.getCurrentFragment().getView().findViewById(R.id.login_question).performClick());
        tap("拨打客服电话");
        denyCall(login);
    }

    /** Denies the CALL_PHONE request the screen has just made: a toast tells so and nothing is dialled. */
    static void denyCall(Activity screen) {
        // Reads the request the screen just made, which exists only because CALL_PHONE was never
        // granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Toasts are cleared first because waitToast accepts any toast shown since the last reset.
        ShadowToast.reset();
        // The result is delivered to the activity directly with DENIED.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitToast("请手动申请权限！");
        // Drains every started intent and checks that none is a call.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }
}
