/*
 * Holds the registration form's views: name, password and confirmation fields, an agreement row
 * with a check image, links to the user agreement and privacy policy, the register button, a back
 * link and an ad slot. Every view is resolved once by id at construction against a LinearLayout
 * root.
 */
package com.norvivex.hasng19b92.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yst.weixingdaohang.R;

public final class ActivityRegisterDaohang19Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etUsername;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final LinearLayout layoutAgree;
    public final ImageView imgCheck;
    public final TextView tvUserAgreement;
    public final TextView tvPrivacyPolicy;
    public final Button btnRegister;
    public final TextView tvBack;
    public final FrameLayout adContainer;

    /**
     * Ids shared with other layouts, such as etUsername, resolve here only within this root, so
     * they do not clash with the login layout.
     */
    private ActivityRegisterDaohang19Binding(LinearLayout rootView) {
        this.rootView = rootView;
        etUsername = rootView.findViewById(R.id.etUsername);
        etPassword = rootView.findViewById(R.id.etPassword);
        etConfirmPassword = rootView.findViewById(R.id.etConfirmPassword);
        layoutAgree = rootView.findViewById(R.id.layoutAgree);
        imgCheck = rootView.findViewById(R.id.imgCheck);
        tvUserAgreement = rootView.findViewById(R.id.tvUserAgreement);
        tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
        btnRegister = rootView.findViewById(R.id.btnRegister);
        tvBack = rootView.findViewById(R.id.tvBack);
        adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The static bind(View) form lets BaseActivity.bind build this by reflection; the root must be
     * a LinearLayout.
     */
    public static ActivityRegisterDaohang19Binding bind(View rootView) {
        return new ActivityRegisterDaohang19Binding((LinearLayout) rootView);
    }
}
