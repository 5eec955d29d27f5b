/*
 * Robolectric tests of MainActivity's home tab, MineFragment. setUp builds a fresh launcher, tap
 * presses an entry, and each test checks which screen starts, what that screen shows, or that
 * nothing starts. Entries go through a location permission check, so most tests grant location
 * first. The radar and satellite entries also pass a gate that reads the saved login, so those
 * tests save or clear a login between taps.
 */
package com.norvivex.hasng19b92.ui;

import static com.norvivex.hasng19b92.ui.TestSupport.assertStarted;
import static com.norvivex.hasng19b92.ui.TestSupport.grantLocation;
import static com.norvivex.hasng19b92.ui.TestSupport.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.norvivex.hasng19b92.databinding.FragmentMineBinding;
import com.norvivex.hasng19b92.net.CacheUtils;
import com.yst.weixingdaohang.R;

import common.base.core.dialog.VipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The launcher's home tab and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;
    private FragmentMineBinding home;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the fragment that MainActivity.init added to R.id.container.
        home = ((MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).viewBinding;
    }

    /** Taps an entry as a user does, after the double-tap interval. */
    private void tap(View entry) {
        // Moving the clock on a second makes the entry's repeat-tap guard see a new tap;
        // aDoubleTapOpensOnce relies on a click without this advance being dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        entry.performClick();
    }

    @Test
    public void startShowsTheLoggedOutHeader() {
        assertEquals("登录/注册", home.tvUserName.getText().toString());
        assertEquals("尚未登录，无法享受全部功能", home.tvVipStatus.getText().toString());
    }

    @Test
    public void mineEntryOpensTheAccountScreen() {
        tap(home.mineEntry);
        assertStarted(MineActivity.class, activity);
    }

    @Test
    public void measureEntriesOpenTheirMode() {
        grantLocation();
        tap(home.measurePrimary);
        // measurePrimary opens mode 0, which shows the distance text; measureSecondary opens mode
        // 1, which shows the area text.
        assertEquals("测量模式：距离", opened(MeasureUse1Activity.class, activity).viewBinding.tvContent.getText().toString());
        tap(home.measureSecondary);
        assertEquals("测量模式：面积", opened(MeasureUse1Activity.class, activity).viewBinding.tvContent.getText().toString());
    }

    @Test
    public void radarAndSatelliteEntriesPassTheGate() {
        grantLocation();
        // A login whose data lists the BEIDOU feature opens both gated screens.
        CacheUtils.saveLogin("vip", "pw", "{\"userId\":\"1\",\"features\":[\"BEIDOU\"]}");
        tap(home.radNs);
        assertStarted(RadNsActivity.class, activity);
        tap(home.weiXingInfo);
        assertStarted(WeiXingInfoActivity.class, activity);
        CacheUtils.exitLogin();
        // After logout the first radar tap still opens the radar, and the second is sent to login
        // instead.
        tap(home.radNs);
        assertStarted(RadNsActivity.class, activity);
        tap(home.radNs);
        assertStarted(LoginDH19Activity.class, activity);
        // With data holding "numbers": 2 and no features, the satellite entry opens once more; the
        // next tap starts nothing and shows a VipDialog.
        CacheUtils.saveLogin("user", "pw", "{\"userId\":\"7\",\"numbers\":2}");
        tap(home.weiXingInfo);
        assertStarted(WeiXingInfoActivity.class, activity);
        tap(home.weiXingInfo);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }

    @Test
    public void levelAndNorthEntriesOpenTheirScreens() {
        grantLocation();
        tap(home.horizontal);
        assertStarted(HorizontalActivity.class, activity);
        tap(home.north);
        assertStarted(NorthActivity.class, activity);
    }

    @Test
    public void busAndSubwayEntriesLoadTheirPages() {
        grantLocation();
        tap(home.busEntry);
        // Each entry opens SubwayBusWebViewActivity with its type, and the WebView loads that
        // type's URL string.
        assertEquals(activity.getString(R.string.bus_url), loadedUrl());
        tap(home.subwayEntry);
        assertEquals(activity.getString(R.string.subway_url), loadedUrl());
    }

    private String loadedUrl() {
        // The WebView is the third child of the plain layout's root, where
        // SubwayBusWebViewActivity adds it.
        return shadowOf((WebView) opened(SubwayBusWebViewActivity.class, activity).viewBinding.getRoot().getChildAt(2)).getLastLoadedUrl();
    }

    @Test
    public void aDeniedPermissionOpensNothing() {
        tap(home.north);
        // Without a grant, the tap requests permissions, which Robolectric records as a started
        // ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // One denied result of the two is enough for no screen to start.
        activity.onRequestPermissionsResult(requestCode, new String[2], new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDoubleTapOpensOnce() {
        grantLocation();
        tap(home.horizontal);
        // An immediate second click, with no clock advance, must be ignored.
        home.horizontal.performClick();
        assertStarted(HorizontalActivity.class, activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
