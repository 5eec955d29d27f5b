/*
 * Hosts the registration screen. init wires two back controls, the agreement toggle, links to the
 * agreement and privacy pages, and the register button. The button's RegisterClickListener reads
 * this activity's package-private fields. mFlagIsCheck starts false, flips on each tap of
 * layoutAgree and swaps the check icon to match; registration goes ahead only while it is true.
 * circleDialog is set by the click listener and dismissed by RegisterResultRunnable.
 */
package com.norvivex.hasng19b92.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import lib.common.app.util.ToastUtil;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.ActivityRegisterDaohang19Binding;

public class RegisterDH19Activity extends BaseActivity<ActivityRegisterDaohang19Binding> {

    /**
     * Package-private so RegisterClickListener can show these messages.
     */
    String emptyUsernameMsg = "用户名不能为空";
    String emptyPasswordMsg = "密码不能为空";
    /**
     * False until the agreement row is tapped; true after an odd number of taps.
     */
    boolean mFlagIsCheck;
    /**
     * Set by RegisterClickListener when a request starts; RegisterResultRunnable dismisses it.
     */
    BaseCircleDialog circleDialog;

    private void openUserAgreement(View v) {
        // As in MineActivity, argument 1 opens the user agreement and 2 the privacy policy.
        HttpPrivacy3Activity.startIntent(this, 1);
    }

    private void openPrivacyPolicy(View v) {
        HttpPrivacy3Activity.startIntent(this, 2);
    }

    private void sucToast(String msg) {
        ToastUtil.showText(this, msg, Toast.LENGTH_SHORT);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_daohang19;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void init() {
        // Both imgReturn and tvBack close the screen without registering.
        findViewById(R.id.imgReturn).setOnClickListener((v)->onBackClicked(v));

        viewBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewBinding.layoutAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlagIsCheck = !mFlagIsCheck;
                viewBinding.imgCheck.setImageResource(mFlagIsCheck ? R.mipmap.check_c : R.mipmap.check_n);
            }
        });
        viewBinding.tvPrivacyPolicy.setOnClickListener((v)->openPrivacyPolicy(v));
        viewBinding.tvUserAgreement.setOnClickListener((v)->openUserAgreement(v));
        viewBinding.btnRegister.setOnClickListener(new RegisterClickListener(this));
    }

    public void slfj121233() {}
    public void slfj123() {}
    public void slfj3123() {}

    @Override
    public int getImmersionTag() {
        return 3;
    }

    /**
     * The ad is shown again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }
}
