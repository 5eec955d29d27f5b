/*
 * Binds a tab's views: a profile entry with avatar, name and VIP status, a set of TextView entries
 * (measurePrimary through subwayEntry) and an ad slot. All of them are looked up once by id under
 * a LinearLayout root.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class FragmentMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout mineEntry;
    public final ImageView ivHeader;
    public final TextView tvUserName;
    public final TextView tvVipStatus;
    public final TextView measurePrimary;
    public final TextView measureSecondary;
    public final TextView radNs;
    public final TextView weiXingInfo;
    public final TextView horizontal;
    public final TextView north;
    public final TextView busEntry;
    public final TextView subwayEntry;
    public final FrameLayout adContainer;

    /**
     * ivHeader, tvUserName and tvVipStatus reuse ids from ActivityMineBinding; the lookup is
     * scoped to this root, so the two layouts do not clash.
     */
    private FragmentMineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        mineEntry = rootView.findViewById(R.id.mineEntry);
        ivHeader = rootView.findViewById(R.id.ivHeader);
        tvUserName = rootView.findViewById(R.id.tvUserName);
        tvVipStatus = rootView.findViewById(R.id.tvVipStatus);
        measurePrimary = rootView.findViewById(R.id.measurePrimary);
        measureSecondary = rootView.findViewById(R.id.measureSecondary);
        radNs = rootView.findViewById(R.id.radNs);
        weiXingInfo = rootView.findViewById(R.id.weiXingInfo);
        horizontal = rootView.findViewById(R.id.horizontal);
        north = rootView.findViewById(R.id.north);
        busEntry = rootView.findViewById(R.id.busEntry);
        subwayEntry = rootView.findViewById(R.id.subwayEntry);
        adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This has the static bind(View) form that BaseActivity.bind looks up by reflection; a root
     * that is not a LinearLayout throws ClassCastException.
     */
    public static FragmentMineBinding bind(View rootView) {
        return new FragmentMineBinding((LinearLayout) rootView);
    }
}
