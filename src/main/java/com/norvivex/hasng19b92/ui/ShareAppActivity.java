/*
 * Share screen on the plain layout; init only sets its title.
 */
package com.norvivex.hasng19b92.ui;

/** Share app screen: its title bar. */
public class ShareAppActivity extends PlainActivity {
    @Override
    public void init() {
        setCustomTitle("分享应用");
    }
}
