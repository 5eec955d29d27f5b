/*
 * North screen on the plain layout; init only sets its title.
 */
package com.norvivex.hasng19b92.ui;

/** North screen: its title bar. */
public class NorthActivity extends PlainActivity {
    @Override
    public void init() {
        setCustomTitle("指北针");
    }
}
