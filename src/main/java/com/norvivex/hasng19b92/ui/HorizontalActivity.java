package com.norvivex.hasng19b92.ui;

/** Level screen: its title bar. */
public class HorizontalActivity extends PlainActivity {
    @Override
    public void init() {
        getCustomTitle("水平仪");
    }
}
