/*
 * Validates the registration form of RegisterDH19Activity and submits it. Checks stop at the first
 * failure with a toast, and an unticked agreement opens DialogHttp instead. Otherwise a modal
 * loading dialog is stored in owner.circleDialog before HttpManager.regis is called. The reply
 * goes through RegisterResultRunnable on the UI thread, which dismisses that dialog, so the dialog
 * must be set before the request starts.
 */
package com.norvivex.hasng19b92.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import lib.dialog.builder.LoadingDialog;
import lib.common.app.util.ToastUtil;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.dialog.DialogHttp;
import com.norvivex.hasng19b92.net.HttpManager;

public class RegisterClickListener implements View.OnClickListener{

    /**
     * Gives access to the form views, messages, agreement flag and circleDialog;
     * RegisterResultRunnable reaches the activity through this field too.
     */
    public final RegisterDH19Activity owner;

    public RegisterClickListener(RegisterDH19Activity owner){
        this.owner=owner;
    }

    /**
     * Runs the reply through runOnUiThread, so dismissing the dialog and showing toasts happen on
     * the main thread whichever thread delivers the callback.
     */
    private void showRegisterResult(String result, String message) {
        owner.runOnUiThread(new RegisterResultRunnable(this,result, message));
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(owner.viewBinding.etUsername.getText().toString())) {
            ToastUtil.showText(owner, owner.emptyUsernameMsg, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(owner.viewBinding.etPassword.getText().toString())) {
            ToastUtil.showText(owner, owner.emptyPasswordMsg, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(owner.viewBinding.etConfirmPassword.getText().toString())) {
            ToastUtil.showText(owner, "密码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // Exact string comparison, reached only after both password fields are non-empty.
        if (!owner.viewBinding.etPassword.getText().toString().equals(owner.viewBinding.etConfirmPassword.getText().toString())) {
            ToastUtil.showTextRes(owner, R.string.two_input_inconformity, Toast.LENGTH_SHORT);
            return;
        }
        // The flag is toggled by tapping the agreement row; registration waits until it is true.
        if (!owner.mFlagIsCheck) {
            DialogHttp.newInstance()
                    .show(owner.getSupportFragmentManager(), "DialogHttp");
            return;
        }
        // The dialog cannot be cancelled by the user, so it stays up until RegisterResultRunnable
        // dismisses it.
        LoadingDialog.Builder builder = new LoadingDialog.Builder();
        builder.setWidth(0.5f);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setText("正在注册...");
        builder.setStyle(1);
        owner.circleDialog = builder.show(owner.getSupportFragmentManager());
        HttpManager.regis(owner.viewBinding.etUsername.getText().toString(),
                owner.viewBinding.etPassword.getText().toString(),
                (result, message)->showRegisterResult(result, message));
    }
}
