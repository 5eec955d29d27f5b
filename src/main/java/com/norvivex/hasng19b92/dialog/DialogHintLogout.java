/*
 * Needs no arguments because it overrides getMessage; hasInput stays false, so its input stays
 * hidden.
 */
package com.norvivex.hasng19b92.dialog;

/** Warns that cancelling deletes the account for good. */
public class DialogHintLogout extends PublicDialog {
    public static DialogHintLogout newInstance() {
        return new DialogHintLogout();
    }

    @Override
    String getMessage() {
        return "注销后账号及其数据将被删除且无法恢复，确定注销吗？";
    }
}
