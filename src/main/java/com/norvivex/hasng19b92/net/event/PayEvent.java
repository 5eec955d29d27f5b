/*
 * A one-flag pay outcome, fixed at construction and read through isSucceed.
 */
package com.norvivex.hasng19b92.net.event;

public class PayEvent {
    private final boolean success;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSucceed() {
        return success;
    }
}
