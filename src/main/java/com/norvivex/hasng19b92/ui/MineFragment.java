/*
 * Home-tab fragment with a header and a grid of feature tiles. Every tile acts only when
 * isClickValid() returns true and the PermissionHelper request is granted; a denial does nothing.
 * The radNs and weiXingInfo tiles are also gated by VIP, with a free-use allowance counted in two
 * SharePreferenceUtils keys that both tiles share. The header is rebuilt by refreshUserState on
 * resume and on the same successful pay, auto-login and account-delete events that MineActivity
 * handles.
 */
package com.norvivex.hasng19b92.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import common.config.core.util.SwitchUtils;
import common.base.core.dialog.VipDialog;
import common.base.core.util.PermissionTips;
import common.base.core.util.PermissionHelper;

import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.FragmentMineBinding;
import com.norvivex.hasng19b92.net.CacheUtils;
import com.norvivex.hasng19b92.net.constants.FeatureEnum;
import com.norvivex.hasng19b92.net.event.AutoLoginEvent;
import com.norvivex.hasng19b92.net.event.DeleteUserEvent;
import com.norvivex.hasng19b92.net.event.PayEvent;
import com.norvivex.hasng19b92.net.event.PayResultEvent;
import com.norvivex.hasng19b92.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Takes no arguments, so there is no Bundle to restore; the fragment reads all its state from
     * the cache when it resumes.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initViews() {
        initMineClick();
        initFunctionClicks();
    }

    /**
     * The header entry opens MineActivity, where login, logout and cancellation are handled.
     */
    public final void initMineClick() {
        viewBinding.mineEntry.setOnClickListener(view -> {
            startActivity(new Intent(requireActivity(), MineActivity.class));
        });
    }

    /**
     * Each listener follows the same pattern: isClickValid, then a permission request, then the
     * launch inside onGranted. Nothing opens before permission is granted.
     */
    public final void initFunctionClicks() {
        viewBinding.measurePrimary.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        // Both measure tiles open the same activity; the primary tile passes mode
                        // 0.
                        MeasureUse1Activity.startAc(requireActivity(), 0);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        viewBinding.measureSecondary.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        // The secondary tile passes mode 1 to the same activity.
                        MeasureUse1Activity.startAc(requireActivity(), 1);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        viewBinding.radNs.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        // VIP users open the screen directly without touching the free-use
                        // counters.
                        if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                            startActivity(new Intent(requireActivity(), RadNsActivity.class));
                        } else {
                            // Without VIP, the checks run in order: first-use free, then the
                            // counted allowance, then login or the VIP dialog. With the pay switch
                            // off and isNeedPay false, the screen opens freely and nothing is
                            // counted.
                            if (SwitchUtils.isPayOpen() || CacheUtils.isNeedPay()) {
                                // Without VIP: the first use or a limited number of uses is free, then login or the VIP dialog
                                int adTime = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                                boolean isFirst = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                                // The first-use grant clears IS_FIRST_NAVIGATION, so it happens at
                                // most once across both gated tiles. It also raises the counter,
                                // so that use counts toward the allowance later.
                                if (SwitchUtils.isFirstUseFree() && isFirst) {
                                    startActivity(new Intent(requireActivity(), RadNsActivity.class));
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                                    // The counter is read again before adding 1 instead of reusing
                                    // adTime. Either way, the stored value goes up by one per
                                    // granted use.
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
                                    return;
                                }
                                // Allowance check. For example, with getNumbers() at 3 and
                                // first-use free on, the first use goes through the branch above
                                // and the counter becomes 1. Uses at counter 1 and 2 pass here,
                                // and at 3 the check fails. A getNumbers() of 0 or less disables
                                // this branch.
                                if (CacheUtils.getNumbers() > 0 && adTime < CacheUtils.getNumbers()) {
                                    startActivity(new Intent(requireActivity(), RadNsActivity.class));
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
                                    return;
                                }
                                // Once the free uses are spent, a missing user id from
                                // getLoginData() sends the user to log in, and a logged-in user
                                // sees the VIP dialog. The header instead judges login by the user
                                // name from getUserPassword().
                                if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                    startActivity(new Intent(requireActivity(), LoginDH19Activity.class));
                                } else {
                                    new VipDialog(requireActivity()).show();
                                }
                            } else {
                                startActivity(new Intent(requireActivity(), RadNsActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        viewBinding.weiXingInfo.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        // Same gate as radNs, using the same two preference keys, so uses of
                        // either tile draw on one shared allowance.
                        if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                            startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                        } else {
                            if (SwitchUtils.isPayOpen() || CacheUtils.isNeedPay()) {
                                // Same counter read as in radNs, taken before the first-use check.
                                int adTime = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                                boolean isFirst = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                                if (SwitchUtils.isFirstUseFree() && isFirst) {
                                    startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
                                    return;
                                }
                                if (CacheUtils.getNumbers() > 0 && adTime < CacheUtils.getNumbers()) {
                                    startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
                                    SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0) + 1);
                                    return;
                                }
                                // With the allowance spent, users without a user id go to login
                                // and the rest see the VIP dialog, as in radNs.
                                if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                    startActivity(new Intent(requireActivity(), LoginDH19Activity.class));
                                } else {
                                    new VipDialog(requireActivity()).show();
                                }
                            } else {
                                startActivity(new Intent(requireActivity(), WeiXingInfoActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        // Horizontal and north need only the permission grant and have no VIP gate.
        viewBinding.horizontal.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(requireActivity(), HorizontalActivity.class));
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        viewBinding.north.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(requireActivity(), NorthActivity.class));
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        viewBinding.busEntry.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        // The bus tile passes 2 to the shared web view activity.
                        SubwayBusWebViewActivity.startIntent(requireActivity(), 2);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
            }
        });
        viewBinding.subwayEntry.setOnClickListener(view -> {
            if (isClickValid()) {
                PermissionHelper.request(requireActivity(), PermissionHelper.PERMISSIONS, PermissionTips.DEFAULT_TIP, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        // The subway tile passes 1 to the same activity.
                        SubwayBusWebViewActivity.startIntent(requireActivity(), 1);
                    }

                    @Override
                    public void onDenied() {
                    }
                });

            }
        });
    }

    /**
     * Unlike MineActivity.updateData, this toggles the VIP status text itself rather than a
     * separate entry and has no account controls. Its visibility depends only on the pay switch or
     * isNeedPay, not on isUse; isUse only picks the logged-in status text.
     */
    public final void refreshUserState() {
        boolean isUse = CacheUtils.canUse(FeatureEnum.BEIDOU);
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            viewBinding.tvUserName.setText(CacheUtils.getUserPassword().getUserName());
            if (SwitchUtils.isPayOpen() || CacheUtils.isNeedPay()) {
                viewBinding.tvVipStatus.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvVipStatus.setVisibility(View.GONE);
            }
            viewBinding.tvVipStatus.setText(isUse ? "VIP用户(享受会员专属权益)" : "尚未开通VIP，无法享受会员权益");
            viewBinding.ivHeader.setImageResource(R.mipmap.imgheader_s);
        } else {
            viewBinding.ivHeader.setImageResource(R.mipmap.imgheader);
            viewBinding.tvUserName.setText("登录/注册");
            viewBinding.tvVipStatus.setText("尚未登录，无法享受全部功能");
            if (SwitchUtils.isPayOpen() || CacheUtils.isNeedPay()) {
                viewBinding.tvVipStatus.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvVipStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    /**
     * Only a successful pay result refreshes the header; a null or failed event is ignored and
     * exceptions are printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        try {
            if (event != null) {
                if (event.isSuccess()) {
                    refreshUserState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null event throws inside the try and is caught and printed, so it is ignored like a failed
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        try {
            if (event.isSucceed()) {
                refreshUserState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful auto-login refreshes the header. The refresh has its own try so a failure
     * is printed, not thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLoginEvent(AutoLoginEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                try {
                    refreshUserState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(DeleteUserEvent event) {
        // The loading dialog is hidden before the null check, as in MineActivity, so any delete
        // event dismisses it.
        hideLoadDialog();
        if (event != null) {
            if (event.isSuccess()) {
                Toast.makeText(requireActivity(), "注销成功", Toast.LENGTH_SHORT).show();
                refreshUserState();
            } else {
                // On failure the event's own message is shown if it has one; otherwise a fixed
                // retry message is shown.
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(requireActivity(), event.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireActivity(), "注销失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The ad and the header refresh share one try block, so an exception from showAd skips
            // refreshUserState for this resume.
            adControl.showAd(viewBinding.adContainer, this.requireActivity());
            refreshUserState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
