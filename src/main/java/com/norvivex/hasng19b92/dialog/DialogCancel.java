/*
 * Overrides both getMessage and hasInput, so the base class never reads arguments and newInstance
 * needs to set none.
 */
package com.norvivex.hasng19b92.dialog;

/** Asks for the account to cancel; ok hands the typed account on. */
public class DialogCancel extends PublicDialog {
    public static DialogCancel newInstance() {
        return new DialogCancel();
    }

    @Override
    String getMessage() {
        return "请输入要注销的账号";
    }

    @Override
    boolean hasInput() {
        return true;
    }
}
