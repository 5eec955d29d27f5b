/*
 * Gives tabs the same binding and ad setup as BaseActivity and reuses its reflective bind, split
 * across two callbacks. onCreateView inflates into the container without attaching and builds VB;
 * onViewCreated then runs initViews and registers on EventBus. Registration follows the view's
 * life, so a tab whose view is destroyed gets no events. isClickValid is a per-tab debounce for
 * taps.
 */
package com.norvivex.hasng19b92.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import common.base.core.ad.AdControl;

import org.greenrobot.eventbus.EventBus;

/** Base of the tabs, as BaseActivity is of the screens; the tab is on EventBus while its view lives. */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    private static final long CLICK_INTERVAL = 500;
    public VB viewBinding;
    public AdControl adControl;
    /**
     * Starts one interval in the past, so the first tap always counts, even when elapsedRealtime
     * is still small.
     */
    private long lastClickTime = -CLICK_INTERVAL;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        viewBinding = BaseActivity.bind(getClass(), inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false));
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initViews();

    public boolean useEventBus() {
        return false;
    }

    public boolean isUserADControl() {
        return false;
    }

    /** False for a second tap within CLICK_INTERVAL of the last valid one. */
    public boolean isClickValid() {
        // elapsedRealtime does not follow the wall clock, so changing the clock cannot block or
        // pass taps. With 500 ms, taps at 1000 and 1300 give true then false; a tap at 1600 is
        // true again, because only valid taps move lastClickTime.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Casts the host to BaseActivity, so a tab must live in one; requireActivity throws once the
     * tab is detached.
     */
    public void hideLoadDialog() {
        ((BaseActivity<?>) requireActivity()).hideLoadDialog();
    }
}
