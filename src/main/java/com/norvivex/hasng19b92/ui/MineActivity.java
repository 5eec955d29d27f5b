/*
 * Account screen that binds its click handlers once in init. It rebuilds the login and VIP parts
 * of the layout through updateData on every resume, after the local logout, and when EventBus
 * delivers a successful pay, auto-login or account-delete event. Login state is judged only by a
 * non-empty user name from CacheUtils.getUserPassword(), and VIP state by
 * CacheUtils.canUse(FeatureEnum.BEIDOU). Account cancellation is started by CancelClickListener
 * and finished in onDeleteUserEvent, which also hides the loading dialog LogoutCallback shows.
 */
package com.norvivex.hasng19b92.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import common.config.core.util.SwitchUtils;
import common.base.core.dialog.VipDialog;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.ActivityMineBinding;
import com.norvivex.hasng19b92.dialog.PublicDialog;
import com.norvivex.hasng19b92.entity.IDialogCallBack;
import com.norvivex.hasng19b92.net.CacheUtils;
import com.norvivex.hasng19b92.net.constants.FeatureEnum;
import com.norvivex.hasng19b92.net.event.AutoLoginEvent;
import com.norvivex.hasng19b92.net.event.DeleteUserEvent;
import com.norvivex.hasng19b92.net.event.PayEvent;
import com.norvivex.hasng19b92.net.event.PayResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity<ActivityMineBinding> {
    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void init() {
        initClicks();

    }

    /**
     * The status text, user name and avatar share one rule: they open the login screen only while
     * no user name is cached, and do nothing once logged in.
     */
    private void initClicks() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.feedback.setOnClickListener(v -> startActivity(new Intent(this, FeedbackCommitActivity.class)));
        viewBinding.tvVipStatus.setOnClickListener(view -> {

            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(this, LoginDH19Activity.class));
            }
        });

        viewBinding.tvUserName.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(this, LoginDH19Activity.class));
            }
        });

        viewBinding.ivHeader.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(this, LoginDH19Activity.class));
            }
        });
        // An anonymous class is used so startLogin can be passed as a method reference. Its String
        // parameter exists only to fit the dialog callback and is ignored.
        viewBinding.openVip.setOnClickListener(new View.OnClickListener() {
            private void startLogin(String str) {
                startActivity(new Intent(MineActivity.this, LoginDH19Activity.class));
            }

            @Override
            public void onClick(View v) {
                // Logged-in users go straight to the VIP dialog. Others first see PublicDialog
                // variant 7, whose confirm opens the login screen.
                if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    new VipDialog(MineActivity.this).show();
                } else {
                    PublicDialog dialog = PublicDialog.newInstance(7);
                    dialog.setCallBack(this::startLogin);
                    dialog.show(getSupportFragmentManager(), "PublicDialog");
                }
            }
        });
        // The privacy policy passes 2 and the user agreement passes 1 to the same activity.
        viewBinding.privacyPolicy.setOnClickListener(view -> HttpPrivacy3Activity.startIntent(this, 2));
        viewBinding.userAgreement.setOnClickListener(view -> HttpPrivacy3Activity.startIntent(this, 1));
        viewBinding.shareApp.setOnClickListener(view -> startActivity(new Intent(this, ShareAppActivity.class)));
        viewBinding.aboutUs.setOnClickListener(view -> startActivity(new Intent(this, AboutMeActivity.class)));
        // Cancellation is a multi-step flow kept in CancelClickListener. Its result comes back as
        // a DeleteUserEvent, handled in onDeleteUserEvent.
        viewBinding.cancelAccount.setOnClickListener(new CancelClickListener(this));

        // Logout is local only: after PublicDialog variant 12 is confirmed, the cached login is
        // cleared and updateData runs at once, so the logged-out layout shows without waiting for
        // a resume.
        viewBinding.logout.setOnClickListener(v -> {
            PublicDialog dialog = PublicDialog.newInstance(12);
            dialog.setCallBack(new IDialogCallBack() {
                @Override
                public void ok(String str) {
                    CacheUtils.exitLogin();
                    updateData();
                }
            });
            dialog.show(getSupportFragmentManager(), "PublicDialog");
        });
    }

    /**
     * Rebuilds the account-dependent views from the cache. For example, logged in with the pay
     * switch on and isUse false, the VIP entry is visible and the status text asks the user to
     * open VIP. With isUse true the entry is hidden. Logged out, the VIP entry shows whenever the
     * pay switch or isNeedPay is on, and the cancel, logout and account section views are hidden.
     */
    private void updateData() {
        // isUse is read once up front but only affects the logged-in branch.
        boolean isUse = CacheUtils.canUse(FeatureEnum.BEIDOU);
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            viewBinding.tvUserName.setText(CacheUtils.getUserPassword().getUserName());
            if (SwitchUtils.isPayOpen() || CacheUtils.isNeedPay()) {
                viewBinding.vipEntry.setVisibility(isUse ? View.GONE : View.VISIBLE);
            } else {
                viewBinding.vipEntry.setVisibility(View.GONE);
            }
            viewBinding.cancelAccount.setVisibility(View.VISIBLE);
            viewBinding.logout.setVisibility(View.VISIBLE);
            viewBinding.accountSection.setVisibility(View.VISIBLE);
            viewBinding.tvVipStatus.setText(isUse ? "VIP用户(享受会员专属权益)" : "尚未开通VIP，无法享受会员权益");
            viewBinding.ivHeader.setImageResource(R.mipmap.imgheader_s);

        } else {
            viewBinding.ivHeader.setImageResource(R.mipmap.imgheader);
            viewBinding.tvUserName.setText("登录/注册");
            viewBinding.tvVipStatus.setText("尚未登录，无法享受全部功能");
            if (SwitchUtils.isPayOpen() || CacheUtils.isNeedPay()) {
                viewBinding.vipEntry.setVisibility(View.VISIBLE);
            } else {
                viewBinding.vipEntry.setVisibility(View.GONE);
            }
            viewBinding.cancelAccount.setVisibility(View.GONE);
            viewBinding.logout.setVisibility(View.GONE);
            viewBinding.accountSection.setVisibility(View.GONE);
        }
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_mine;
    }

    public boolean useEventBus() {
        return true;
    }

    /**
     * Only a successful result refreshes the layout; a null or failed event is ignored, and any
     * exception is printed rather than thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        try {
            if (event != null) {
                if (event.isSuccess()) {
                    updateData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null event throws inside the try and is caught and printed, so it is ignored just like an
     * unsuccessful one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        try {
            if (event.isSucceed()) {
                updateData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLoginEvent(AutoLoginEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                try {
                    updateData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * hideLoadDialog runs before the null check, so the loading dialog from LogoutCallback is
     * dismissed whatever event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(DeleteUserEvent event) {
        hideLoadDialog();
        if (event != null) {
            if (event.isSuccess()) {
                Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show();
                updateData();
            } else {
                // On failure the event's own message is shown if it has one; otherwise a fixed
                // retry message is shown.
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "注销失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The ad and the refresh share one try block. If showAd throws, updateData is skipped for this
     * resume and the exception is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            adControl.showAd(viewBinding.adContainer, this);
            updateData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
