/*
 * Only sets the title; the layout and content come from the parent class.
 */
package com.norvivex.hasng19b92.ui;

/** About us screen: its title bar. */
public class AboutMeActivity extends PlainActivity {
    @Override
    public void init() {
        setCustomTitle("关于我们");
    }
}
