/*
 * Only sets the title; the layout and content come from the parent class.
 */
package com.norvivex.hasng19b92.ui;

/** Feedback screen: its title bar. */
public class FeedbackCommitActivity extends PlainActivity {
    @Override
    public void init() {
        setCustomTitle("意见反馈");
    }
}
