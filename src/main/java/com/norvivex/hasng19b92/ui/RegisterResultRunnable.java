/*
 * Handles the registration reply on the UI thread and always dismisses the loading dialog first.
 * An empty result counts as failure and shows the server message, or a default failure text when
 * that is empty too. A non-empty result is posted as an EventRegister on the default EventBus,
 * followed by a success toast, and the registration screen closes.
 */
package com.norvivex.hasng19b92.ui;

import android.text.TextUtils;
import android.widget.Toast;

import lib.common.app.util.ToastUtil;

import com.norvivex.hasng19b92.net.event.EventRegister;

import org.greenrobot.eventbus.EventBus;

public class RegisterResultRunnable implements Runnable{
    public final RegisterClickListener clickListener;
    public final String result;
    public final String message;

    public RegisterResultRunnable(RegisterClickListener clickListener,
                                  String result, String message){
        this.clickListener=clickListener;
        this.result=result;
        this.message=message;
    }

    @Override
    public void run() {
        // circleDialog was set in RegisterClickListener.onClick before the request was sent.
        clickListener.owner.circleDialog.dismiss();
        // Success depends on result alone; a non-empty message with an empty result is still shown
        // as a failure.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showText(clickListener.owner,
                    TextUtils.isEmpty(message) ? "注册失败" : message,
                    Toast.LENGTH_SHORT);
        } else {
            // Subscribers get result and message through the event before the activity finishes.
            EventBus.getDefault().post(new EventRegister(result, message));
            ToastUtil.showText(clickListener.owner,
                    "注册成功",
                    Toast.LENGTH_SHORT);
            clickListener.owner.finish();
        }
    }
}
