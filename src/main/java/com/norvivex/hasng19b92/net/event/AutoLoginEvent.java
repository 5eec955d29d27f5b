/*
 * Posted by LoginNet.autoLogin from a worker thread; success is true only when the server returned
 * login data.
 */
package com.norvivex.hasng19b92.net.event;

public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
