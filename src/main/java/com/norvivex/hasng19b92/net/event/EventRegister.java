/*
 * LoginDH19Activity subscribes to this on the main thread and copies getResult into its user name
 * field.
 */
package com.norvivex.hasng19b92.net.event;

/** A registration that succeeded: result is the registered user name. */
public class EventRegister {
    private final String result;
    private final String message;

    public EventRegister(String result, String message) {
        this.result = result;
        this.message = message;
    }

    public String getResult() {
        return result;
    }
}
