/*
 * Robolectric tests of MineActivity, the login screen and the sign-in server. Each test starts the
 * server, opens a screen, clicks views and checks visibility, header texts, toasts and started
 * intents. Dialogs are answered through their fragment tags with ok, and purchases go through pay.
 * Server replies arrive off the main thread, so the tests wait for them with TestSupport.await.
 * The login saved in CacheUtils is read by every screen, so a test saves or registers a user
 * before it opens the screen it checks.
 */
package com.norvivex.hasng19b92.ui;

import static com.norvivex.hasng19b92.ui.TestSupport.assertStarted;
import static com.norvivex.hasng19b92.ui.TestSupport.await;
import static com.norvivex.hasng19b92.ui.TestSupport.opened;
import static com.norvivex.hasng19b92.ui.TestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norvivex.hasng19b92.databinding.ActivityMineBinding;
import com.norvivex.hasng19b92.net.CacheUtils;
import com.yst.weixingdaohang.R;

import common.base.core.dialog.VipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screen, login and the account server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Both are set by openMine, which every test that uses them calls first.
     */
    private MineActivity activity;
    private ActivityMineBinding mine;

    @Before
    public void setUp() throws Exception {
        // TestSupport starts the server only once per JVM, and later calls do nothing.
        TestSupport.startServer();
    }

    private void openMine() {
        // setup() runs the activity through resume, so its views show the login that was saved
        // before this call.
        activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine = activity.viewBinding;
    }

    /** Types the input into the dialog shown under the tag and presses ok. */
    private void ok(String tag, String input) {
        // Idling first lets the pending fragment transaction finish, so the dialog can be found by
        // its tag; requireView throws if the dialog has no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        ((TextView) dialog.findViewById(R.id.etInput)).setText(input);
        dialog.findViewById(R.id.btnOk).performClick();
        // Idling again runs whatever the ok click posted, such as the next dialog or a started
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pay() {
        mine.openVip.performClick();
        // button1 is the positive button of the latest dialog, so pay confirms the purchase prompt
        // that the VIP entry opened.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void loggedOutViewOpensLogin() {
        openMine();
        // With no saved login the account section is hidden.
        assertEquals(View.GONE, mine.accountSection.getVisibility());
        // Each of the three header views must open login, and assertStarted consumes one started
        // intent per click.
        for (View view : new View[]{mine.ivHeader, mine.tvUserName, mine.tvVipStatus}) {
            view.performClick();
            assertStarted(LoginDH19Activity.class, activity);
        }
    }

    @Test
    public void vipEntryAsksLoggedOutUsersToLogIn() {
        openMine();
        mine.openVip.performClick();
        // Empty input: the PublicDialog confirmation is accepted as it is.
        ok("PublicDialog", "");
        assertStarted(LoginDH19Activity.class, activity);
    }

    @Test
    public void onlyAPaidAnswerRefreshesBothHeaders() {
        // The home tab of a separate MainActivity, kept so the test can check that a purchase also
        // refreshes that header.
        MineFragment home = (MineFragment) Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.container);
        openMine();
        // The login is saved after openMine, so the screen keeps showing the logged-out name until
        // something refreshes it.
        CacheUtils.saveLogin("payer", "pw", "");
        pay();
        // An unpaid purchase leaves the header unchanged, so only a paid answer triggers the
        // refresh.
        assertEquals("登录/注册", mine.tvUserName.getText().toString());
        // setPaidForTest makes VipDialog report a payment; the finally block clears it so later
        // tests don't see a paid state.
        VipDialog.setPaidForTest(true);
        try {
            pay();
        } finally {
            VipDialog.setPaidForTest(false);
        }
        assertEquals("payer", mine.tvUserName.getText().toString());
        // After the paid answer, the account screen and the home tab both show the saved user
        // name.
        assertEquals("payer", home.viewBinding.tvUserName.getText().toString());
    }

    @Test
    public void accountLinksOpenTheirScreens() {
        openMine();
        mine.privacyPolicy.performClick();
        // opened checks the intent and builds the document screen from it; the privacy link shows
        // the privacy_policy_text string.
        assertEquals(activity.getString(R.string.privacy_policy_text), opened(HttpPrivacy3Activity.class, activity).viewBinding.tvContent.getText().toString());
        mine.userAgreement.performClick();
        // The user agreement opens the same screen with type 1.
        assertEquals(1, assertStarted(HttpPrivacy3Activity.class, activity).getIntExtra("type", 0));
        mine.feedback.performClick();
        assertStarted(FeedbackCommitActivity.class, activity);
        mine.shareApp.performClick();
        assertStarted(ShareAppActivity.class, activity);
        mine.aboutUs.performClick();
        assertStarted(AboutMeActivity.class, activity);
        mine.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutAfterConfirmationShowsLoggedOutView() {
        // Because the login is saved before openMine, the screen opens logged in and shows its
        // logout entry.
        CacheUtils.saveLogin("user", "pw", "");
        openMine();
        mine.logout.performClick();
        ok("PublicDialog", "");
        assertEquals(View.GONE, mine.accountSection.getVisibility());
        assertEquals("登录/注册", mine.tvUserName.getText().toString());
    }

    @Test
    public void cancelAccountNeedsItsNameThenTheServerDeletesIt() throws Exception {
        String user = register();
        CacheUtils.saveLogin(user, "pw", "");
        openMine();
        mine.cancelAccount.performClick();
        // An empty name only brings a toast, and the second confirmation, DialogHintLogout, never
        // appears.
        ok("DialogCancel", "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogHintLogout"));
        mine.cancelAccount.performClick();
        // A name the server doesn't delete passes both dialogs, and the server's error comes back
        // as a toast while the account section stays visible.
        ok("DialogCancel", "nobody");
        ok("DialogHintLogout", "");
        await(() -> "账号不存在或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, mine.accountSection.getVisibility());
        mine.cancelAccount.performClick();
        // With the registered name the server deletes the account: the header goes back to the
        // logged-out text, the success toast shows, and the loading dialog is gone.
        ok("DialogCancel", user);
        ok("DialogHintLogout", "");
        await(() -> "登录/注册".equals(mine.tvUserName.getText().toString()));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    @Test
    public void loginStoresTheUserAndOpensRegistration() throws Exception {
        // A fresh user with password "pw" is registered on the server, so the later login can
        // succeed.
        String user = register();
        LoginDH19Activity login = Robolectric.buildActivity(LoginDH19Activity.class).setup().get();
        login.viewBinding.tvRegister.performClick();
        assertStarted(RegisterDH19Activity.class, login);
        login.viewBinding.etUsername.setText(user);
        login.viewBinding.etPassword.setText("wrong");
        login.viewBinding.btnLogin.performClick();
        // With the wrong password the test waits for the server's error toast before it retries.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login.viewBinding.etPassword.setText("pw");
        login.viewBinding.btnLogin.performClick();
        // The right password finishes the login screen once the server answers, and an account
        // screen opened afterwards shows the stored name.
        await(login::isFinishing);
        openMine();
        assertEquals(user, mine.tvUserName.getText().toString());
    }

    @Test
    public void autoLoginAtStartRefreshesTheHeader() throws Exception {
        String user = register();
        openMine();
        CacheUtils.saveLogin(user, "pw", "");
        // Calling the application's onCreate again reruns the auto login at start with the saved
        // credentials. The screen that is already open must update its header when the answer
        // arrives, and the stored login then holds a user id from the server, although it was
        // saved with empty data.
        RuntimeEnvironment.getApplication().onCreate();
        await(() -> user.equals(mine.tvUserName.getText().toString()));
        assertTrue(!CacheUtils.getLoginData().getUserId().isEmpty());
    }
}
