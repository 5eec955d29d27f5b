/*
 * Robolectric tests of RegisterDH19Activity against the local sign-in server. setUp starts the
 * server and opens the form, and fill types the three fields and presses register. The tests check
 * the order of field validation, that the agreement must be ticked before any request is sent, the
 * server's answers shown as toasts, and the document links.
 */
package com.norvivex.hasng19b92.ui;

import static com.norvivex.hasng19b92.ui.TestSupport.assertStarted;
import static com.norvivex.hasng19b92.ui.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvivex.hasng19b92.databinding.ActivityRegisterDaohang19Binding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterDH19Activity activity;
    private ActivityRegisterDaohang19Binding form;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(RegisterDH19Activity.class).setup().get();
        form = activity.viewBinding;
    }

    private void fill(String userName, String password, String confirm) {
        form.etUsername.setText(userName);
        form.etPassword.setText(password);
        form.etConfirmPassword.setText(confirm);
        form.btnRegister.performClick();
    }

    @Test
    public void registrationHandsTheNameToLoginAndCloses() throws Exception {
        // A login screen that is already open receives the registered name in its user field.
        LoginDH19Activity login = Robolectric.buildActivity(LoginDH19Activity.class).setup().get();
        // nanoTime gives a name the server has not seen in this run.
        String user = "new" + System.nanoTime();
        form.layoutAgree.performClick();
        fill(user, "pw", "pw");
        // circleDialog is set while the request runs, and the screen finishes when the server
        // answers.
        assertNotNull(activity.circleDialog);
        await(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user, login.viewBinding.etUsername.getText().toString());
    }

    @Test
    public void fieldsAreCheckedInOrderThenTheAgreement() {
        // Each call stops at the first bad field: empty name, empty password, then empty
        // confirmation, which shows the same message as the password.
        fill("", "", "");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        fill("user", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("user", "pw", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // "pw " with a trailing space counts as different from "pw", so the comparison does no
        // trimming.
        fill("user", "pw", "pw ");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // All fields are valid but the agreement is unticked: after idling, a dialog tagged
        // DialogHttp appears and circleDialog stays null, so no request was sent.
        fill("user", "pw", "pw");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogHttp"));
        assertNull(activity.circleDialog);
    }

    @Test
    public void aTakenNameShowsTheServersMessage() throws Exception {
        // The name is registered beforehand, so the server refuses it and the form stays open.
        String user = TestSupport.register();
        form.layoutAgree.performClick();
        fill(user, "pw", "pw");
        await(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksOpenTheirDocumentsAndBackCloses() {
        form.tvUserAgreement.performClick();
        // Type 1 opens the user agreement and type 2 the privacy policy.
        assertEquals(1, assertStarted(HttpPrivacy3Activity.class, activity).getIntExtra("type", 0));
        form.tvPrivacyPolicy.performClick();
        assertEquals(2, assertStarted(HttpPrivacy3Activity.class, activity).getIntExtra("type", 0));
        form.tvBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
