package com.norvivex.hasng19b92.ui;

import com.norvivex.hasng19b92.entity.IDialogCallBack;
import com.norvivex.hasng19b92.net.InterfaceManager.LoginNet;

public class LogoutCallback implements IDialogCallBack {
    public final CancelClickListener listener;
    public final String account;

    public LogoutCallback(CancelClickListener listener, String account) {
        this.listener = listener;
        this.account = account;
    }


    @Override
    public void ok(String str) {
        // The loading dialog is shown before the request; MineActivity.onDeleteUserEvent hides it
        // when the DeleteUserEvent arrives, whether it succeeded or failed.
        listener.activity.showLoadDialog(false);
        LoginNet.logoutAccount(account);
    }
}
