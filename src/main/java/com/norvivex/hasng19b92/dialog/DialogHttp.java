/*
 * A message-only PublicDialog with no input; it sets no arguments because getMessage is
 * overridden.
 */
package com.norvivex.hasng19b92.dialog;

/** Asks to tick the agreement before registering. */
public class DialogHttp extends PublicDialog {
    public static DialogHttp newInstance() {
        return new DialogHttp();
    }

    @Override
    String getMessage() {
        return "请先阅读并勾选同意《用户协议》和《隐私政策》";
    }
}
