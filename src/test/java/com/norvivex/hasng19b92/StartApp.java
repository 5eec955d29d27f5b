/*
 * Builds MainActivity through its whole start under Robolectric, then walks the window's view tree
 * depth first and prints the text of each shown TextView, one per line.
 */
package com.norvivex.hasng19b92;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivex.hasng19b92.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part of a start: runs the launcher under Robolectric and prints the text it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // setup() runs create, start and resume, so the home fragment is in place before the decor
        // view is walked.
        print(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The loop condition also ends the walk at leaves: a plain View has no children, so only
        // ViewGroups recurse.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
