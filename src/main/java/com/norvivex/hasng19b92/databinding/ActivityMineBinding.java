/*
 * Gives an account screen typed access to its back arrow, avatar, user name and VIP status, a VIP
 * entry, a row of text links (feedback through aboutUs), an account section with cancel and
 * logout, and an ad slot. All views are looked up once by id under a LinearLayout root and kept in
 * public final fields for the owning screen to wire up.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class ActivityMineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivHeader;
    public final TextView tvUserName;
    public final TextView tvVipStatus;
    public final LinearLayout vipEntry;
    public final TextView openVip;
    public final TextView feedback;
    public final TextView privacyPolicy;
    public final TextView userAgreement;
    public final TextView shareApp;
    public final TextView aboutUs;
    public final LinearLayout accountSection;
    public final TextView cancelAccount;
    public final TextView logout;
    public final FrameLayout adContainer;

    /**
     * The lookups search only this root, so each id must sit inside this layout; a missing one
     * leaves its field null.
     */
    private ActivityMineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        ivHeader = rootView.findViewById(R.id.ivHeader);
        tvUserName = rootView.findViewById(R.id.tvUserName);
        tvVipStatus = rootView.findViewById(R.id.tvVipStatus);
        vipEntry = rootView.findViewById(R.id.vipEntry);
        openVip = rootView.findViewById(R.id.openVip);
        feedback = rootView.findViewById(R.id.feedback);
        privacyPolicy = rootView.findViewById(R.id.privacyPolicy);
        userAgreement = rootView.findViewById(R.id.userAgreement);
        shareApp = rootView.findViewById(R.id.shareApp);
        aboutUs = rootView.findViewById(R.id.aboutUs);
        accountSection = rootView.findViewById(R.id.accountSection);
        cancelAccount = rootView.findViewById(R.id.cancelAccount);
        logout = rootView.findViewById(R.id.logout);
        adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This has the static bind(View) form that BaseActivity.bind finds by reflection; a root that
     * is not a LinearLayout throws ClassCastException.
     */
    public static ActivityMineBinding bind(View rootView) {
        return new ActivityMineBinding((LinearLayout) rootView);
    }
}
