/*
 * Only sets the title; the layout and content come from the parent class.
 */
package com.norvivex.hasng19b92.ui;

/** Level screen: its title bar. */
public class HorizontalActivity extends PlainActivity {
    @Override
    public void init() {
        setCustomTitle("水平仪");
    }
}
