/*
 * Binds a layout whose FrameLayout root holds one FrameLayout container, found by id once at
 * construction.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class ActivityMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private ActivityMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout or the cast throws ClassCastException.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((FrameLayout) rootView);
    }
}
