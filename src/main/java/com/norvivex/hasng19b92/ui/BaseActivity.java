/*
 * Runs every screen through one fixed order in onCreate: optional light status bar, inflate the
 * layout from initContentView, set it as content, build VB by reflection, optional AdControl, then
 * the subclass's init, and last the EventBus registration. Because init runs before registration,
 * events posted during init do not reach the screen. Subclasses opt in by overriding useEventBus,
 * isUserADControl and getImmersionTag. Only one loading dialog field is kept, so at most one shows
 * at a time.
 */
package com.norvivex.hasng19b92.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import common.base.core.ad.AdControl;
import common.base.core.util.PermissionHelper;
import lib.dialog.builder.LoadingDialog;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.yst.weixingdaohang.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every screen: binds the layout that initContentView returns to VB, makes the ad control
 * when isUserADControl, and keeps the screen on EventBus while it lives when useEventBus.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends FragmentActivity {
    public VB viewBinding;
    public AdControl adControl;
    private BaseCircleDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status-bar flag needs API 23 (M), so older devices keep the default bar.
        if (getImmersionTag() != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        View root = getLayoutInflater().inflate(initContentView(savedInstanceState), null);
        setContentView(root);
        // VB is read from the subclass's generic superclass; a subclass that does not fix VB to a
        // binding class with a static bind(View) fails here.
        viewBinding = bind(getClass(), root);
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        // init can use viewBinding and adControl, since both are set above.
        init();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /** Calls the static bind(View) of the binding class that owner's class names as its VB. */
    @SuppressWarnings("unchecked")
    static <T> T bind(Class<?> owner, View root) {
        // Walks up to the first class whose superclass is written with type arguments;
        // LoginDH19Activity, for example, stops at once on BaseActivity<ActivityLoginBinding>. If
        // none has them, the walk passes Object to null and throws NullPointerException.
        while (!(owner.getGenericSuperclass() instanceof ParameterizedType)) {
            owner = owner.getSuperclass();
        }
        // Takes the first type argument, so VB must be the first type parameter of the generic
        // parent.
        Class<?> type = (Class<?>) ((ParameterizedType) owner.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // invoke(null, root) calls the binding's static bind(View); reflection errors become
            // IllegalStateException.
            return (T) type.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same hook as onCreate, so only screens that registered unregister here.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to PermissionHelper as well as to the framework.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public void init() {
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean isUserADControl() {
        return false;
    }

    /** Whether the screen asks for its permissions when it opens. */
    public boolean isPermiss() {
        return true;
    }

    /** 0 leaves the status bar as it is; any other tag makes it light with dark icons. */
    public int getImmersionTag() {
        return 0;
    }

    /** Sets the title bar's text; its back arrow closes the screen. */
    public void setCustomTitle(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        findViewById(R.id.imgReturn).setOnClickListener(v -> finish());
    }

    public void showLoadDialog(boolean cancelable) {
        // Dismisses any earlier dialog first, so repeated calls never stack loading dialogs.
        hideLoadDialog();
        loadDialog = new LoadingDialog.Builder().setWidth(0.5f).setCancelable(cancelable).setText("加载中...").show(getSupportFragmentManager());
    }

    public void hideLoadDialog() {
        // The null check makes this do nothing when no dialog is shown, so callbacks may call it
        // freely.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
