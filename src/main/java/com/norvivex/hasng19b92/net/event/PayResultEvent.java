/*
 * An immutable one-flag payment result; success is fixed at construction.
 */
package com.norvivex.hasng19b92.net.event;

public class PayResultEvent {
    private final boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
