/*
 * Posted by LoginNet.logoutAccount from HttpManager's worker thread, after the login is cleared on
 * success; msg is either the server's text or the fixed network-failure text.
 */
package com.norvivex.hasng19b92.net.event;

/** The outcome of an account deletion, with the server's message. */
public class DeleteUserEvent {
    private final boolean success;
    private final String msg;

    public DeleteUserEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
