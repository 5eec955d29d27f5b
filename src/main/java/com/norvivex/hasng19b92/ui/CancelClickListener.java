/*
 * Runs account cancellation through two dialogs: a click opens DialogCancel, whose callback hands
 * the entered account to showLogoutConfirm. That method opens DialogHintLogout with a
 * LogoutCallback bound to the same account.
 */
package com.norvivex.hasng19b92.ui;

import android.text.TextUtils;
import android.view.View;

import common.base.core.util.ToastUtils;

import com.norvivex.hasng19b92.dialog.DialogCancel;
import com.norvivex.hasng19b92.dialog.DialogHintLogout;

public class CancelClickListener implements View.OnClickListener {
    public final MineActivity activity;

    public CancelClickListener(MineActivity activity) {
        this.activity = activity;
    }

    private void showLogoutConfirm(String account) {
        // An empty entry ends the flow here with a prompt toast, so no confirmation dialog and no
        // logout request follow.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(activity, "请输入内容");
            return;
        }
        final DialogHintLogout dialog = DialogHintLogout.newInstance();
        dialog.setCallBack(new LogoutCallback(this, account));
        dialog.show(activity.getSupportFragmentManager(), "DialogHintLogout");
    }

    @Override
    public void onClick(View v) {
        DialogCancel dialog = DialogCancel.newInstance();
        dialog.setCallBack(this::showLogoutConfirm);
        dialog.show(activity.getSupportFragmentManager(), "DialogCancel");
    }
}
