/*
 * Binds a tab with a compass text, a FrameLayout that wraps a RadarView, and an ad slot, all found
 * by id under a LinearLayout root.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kevin.viewtools.RadarView;
import com.yst.weixingdaohang.R;

public final class FragmentRadarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView compassText;
    public final FrameLayout gnssLayout;
    public final RadarView radarView;
    public final FrameLayout adContainer;

    /**
     * findViewById takes its type from the field, so an id bound to some other view class throws
     * ClassCastException here.
     */
    private FragmentRadarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        compassText = rootView.findViewById(R.id.compassText);
        gnssLayout = rootView.findViewById(R.id.gnssLayout);
        radarView = rootView.findViewById(R.id.radarView);
        adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout; BaseActivity.bind can reach this by reflection.
     */
    public static FragmentRadarBinding bind(View rootView) {
        return new FragmentRadarBinding((LinearLayout) rootView);
    }
}
