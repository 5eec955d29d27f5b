/*
 * Satellite info screen on the plain layout; init only sets its title.
 */
package com.norvivex.hasng19b92.ui;

/** Satellite info screen: its title bar. */
public class WeiXingInfoActivity extends PlainActivity {
    @Override
    public void init() {
        setCustomTitle("卫星信息");
    }
}
