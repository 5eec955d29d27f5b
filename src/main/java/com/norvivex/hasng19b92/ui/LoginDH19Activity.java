/*
 * Checks the form, shows a loading dialog and calls HttpManager.login; the reply arrives on a
 * worker thread and is moved to the UI thread before any view is touched. A non-empty result is
 * saved with the typed name and password and closes the screen; otherwise the server's message or
 * a fallback is shown. EventBus stays on so that a registration started from here can fill in the
 * name.
 */
package com.norvivex.hasng19b92.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import common.base.core.util.ToastUtils;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.ActivityLoginBinding;
import com.norvivex.hasng19b92.net.CacheUtils;
import com.norvivex.hasng19b92.net.HttpManager;
import com.norvivex.hasng19b92.net.event.EventRegister;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Login screen: stores the user and closes on success; it also opens registration. */
public class LoginDH19Activity extends BaseActivity<ActivityLoginBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void init() {
        setCustomTitle("登录");
        // Registration opens on top, and this screen stays registered on EventBus until onDestroy,
        // so onRegister can run while it is in the background.
        viewBinding.tvRegister.setOnClickListener(v -> startActivity(new Intent(this, RegisterDH19Activity.class)));
        viewBinding.btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        String userName = viewBinding.etUsername.getText().toString();
        String password = viewBinding.etPassword.getText().toString();
        // Nothing is sent when either field is empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "用户名和密码不能为空");
            return;
        }
        // cancelable is false, so the dialog stays until the reply's callback hides it.
        showLoadDialog(false);
        // runOnUiThread is needed because HttpManager calls back on its own thread.
        HttpManager.login(userName, password, (result, message) -> runOnUiThread(() -> {
            hideLoadDialog();
            if (TextUtils.isEmpty(result)) {
                ToastUtils.show(this, TextUtils.isEmpty(message) ? "登录失败" : message);
                return;
            }
            // Stores the typed credentials with the returned login data; autoLogin reuses them on
            // the next start.
            CacheUtils.saveLogin(userName, password, result);
            ToastUtils.show(this, "登录成功");
            finish();
        }));
    }

    /** A registration that succeeded fills in the registered name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegister(EventRegister event) {
        // ThreadMode.MAIN delivers on the UI thread whatever thread posted, so the field can be
        // set directly.
        viewBinding.etUsername.setText(event.getResult());
    }
}
