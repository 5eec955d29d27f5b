/*
 * Runs once per process before any screen, so static helpers can reach a Context from the start;
 * the login result arrives later as an AutoLoginEvent.
 */
package com.norvivex.hasng19b92;

import android.app.Application;

import com.norvivex.hasng19b92.net.InterfaceManager.LoginNet;

/** The app's start: keeps the context that the settings need, then logs a stored user in again. */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before autoLogin, which reads the settings and the server URL through
        // getInstance.
        instance = this;
        LoginNet.autoLogin();
    }
}
