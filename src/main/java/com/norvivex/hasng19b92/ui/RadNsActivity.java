/*
 * Shows a compass heading and a satellite radar. Compass readings from CompassUtil are posted to
 * the UI thread, skipped when their rounded degree has not changed, and drawn as text plus a radar
 * plot of the satellites last collected in satelliteList. On API 24 and above a GnssStatus
 * callback refills that list with BeiDou, GPS and GLONASS satellites and counts those used in a
 * fix, while the legacy GpsStatus listener only updates the two counters. Location fixes come from
 * an AMapLocationClient, started only after permissions are granted in init. onResume registers
 * the compass and satellite listeners and onPause unregisters them.
 */
package com.norvivex.hasng19b92.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import lib.core.permission.PermissionHelper;
import lib.common.app.util.AppConstants;
import lib.common.app.util.CompassUtil;
import lib.common.app.util.PermissionUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kevin.viewtools.SatelliteInfo;
import com.yst.weixingdaohang.R;
import com.norvivex.hasng19b92.databinding.FragmentRadarBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadNsActivity extends BaseActivity<FragmentRadarBinding> {
    /**
     * Azimuth last drawn by setCompassData; 0 doubles as "nothing drawn yet", so a reading is
     * always drawn while this is 0.
     */
    private float lastDegree;
    /**
     * Total satellites in the latest status event; reset on each event by whichever listener
     * handles it.
     */
    private int radarSum;
    /**
     * How many satellites in the latest status event were used in the position fix; reset to 0
     * before each recount.
     */
    private int radarCalibrationSum;

    /**
     * Written by SatelliteCallback and read by setCompassData for the radar; it is cleared only
     * when a new status holds at least one BeiDou, GPS or GLONASS satellite, so otherwise the
     * previous list stays on screen.
     */
    private List<SatelliteInfo> satelliteList = new ArrayList<>();
    private CompassUtil compassUtil;
    private LocationManager locationManager;

    /**
     * Created once and reused, so the instance registered is the same one later passed to
     * unregisterGnssStatusCallback.
     */
    private SatelliteCallback satelliteCallback;

    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Sends each location result from the client to onLocationReceived.
     */
    private AMapLocationListener mAMapLocationListener = (v) -> onLocationReceived(v);

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocClient;

    /**
     * Kept in a final field so removeGpsStatusListener removes the exact instance that was added,
     * by either registration method.
     */
    private final GpsStatus.Listener statusListener = (e) ->  onGpsStatusChanged(e);

    private CompassUtil.CompassListener getCompassListener() {
        return  (azimuth) -> onCompassChanged(azimuth);
    }

    private void initSensorManager() {
        compassUtil = new CompassUtil(this);
        compassUtil.setListener(getCompassListener());
    }

    private void postCompassData(float azimuth) {
        setCompassData(azimuth);
    }

    /**
     * Posts to the UI thread because setCompassData updates views.
     */
    private void onCompassChanged(float azimuth) {
        runOnUiThread(()->postCompassData(azimuth));
    }

    /**
     * Registers nothing unless both coarse and fine location are granted; then uses the GnssStatus
     * callback on API 24+ and the legacy listener below that.
     */
    @SuppressLint("MissingPermission")
    private void registerGnssStatusCallback(){
        if(locationManager==null){
            return;
        }

        if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //用户已经同意该权限
            if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //用户已经同意该权限
                //注册监听函数
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (satelliteCallback == null) {
                        satelliteCallback = new SatelliteCallback();
                    }
                    locationManager.registerGnssStatusCallback(satelliteCallback);
                } else {
                    locationManager.addGpsStatusListener(statusListener);
                }
            }
        }
    }

    /**
     * Unlike registerGnssStatusCallback, this adds the legacy listener on every API level and
     * shows a toast asking for location permission when either permission is missing.
     */
    @SuppressLint("MissingPermission")
    private void registerGpsStatusListener() {
        if(locationManager==null){
            return;
        }
        //查看权限
        if (PermissionHelper.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionHelper.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //用户已经同意该权限
            locationManager.addGpsStatusListener(statusListener);
        }else{
            Toast.makeText(this, "请打开定位使用权限，否则无法使用功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        if(compassUtil != null) {
            compassUtil.start();
        }
        registerGnssStatusCallback();
    }

    /**
     * Removes only the legacy listener; the GnssStatus callback is removed in
     * unregisterGnssStatusCallback.
     */
    private void removeGpsStatusListener(){
        if(locationManager==null){
            return;
        }
        locationManager.removeGpsStatusListener(statusListener);
    }

    private void setCompassData(float azimuth) {
        // Skips the redraw when the change rounds to zero: last 120.3, new 120.4 gives round(-0.1)
        // = 0 and returns; new 121.0 gives round(-0.7) = -1 and redraws.
        if(lastDegree != 0 && Math.abs(Math.round(lastDegree - azimuth)) == 0){
            return;
        }
        lastDegree = azimuth;
        try{
            viewBinding.compassText.setText(Math.round(azimuth) + "°" + getDirection(azimuth));

            // The radar is fed only once at least one satellite has been collected.
            if (satelliteList.size() > 0) {
                viewBinding.radarView.setData(azimuth, satelliteList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps an azimuth to one of eight 45° sectors centred on the compass points; N covers both
     * ends (≤ 22.5 or ≥ 337.5), and each other sector includes its upper bound, so 100 gives "E"
     * and 67.5 gives "NE". A value that fails every test, such as NaN, returns null.
     */
    public static String getDirection(float azimuth) {
        double d = azimuth;
        String dir = null;
        if ((22.5 >= d) || (d >= 337.5))
            dir = "N";
        else if ((22.5 < d) && (d <= 67.5)) {
            dir = "NE";
        } else if ((67.5 < d) && (d <= 112.5)) {
            dir = "E";
        } else if ((112.5 < d) && (d <= 157.5)) {
            dir = "SE";
        } else if ((157.5 < d) && (d <= 202.5)) {
            dir = "S";
        } else if ((202.5 < d) && (d <= 247.5)) {
            dir = "SW";
        } else if ((247.5 < d) && (d <= 292.5)) {
            dir = "W";
        } else if ((292.5 < d) && (d <= 337.5)) {
            dir = "NW";
        }

        return dir;
    }

    private void showLocation(AMapLocation location) {
        //高德定位
        if(location == null){
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
    }

    /**
     * Only results with error code 0 reach showLocation; null results and any other code are
     * dropped.
     */
    private void onLocationReceived(AMapLocation l) {
        if (l != null) {
            if (l.getErrorCode() == 0) {
                showLocation(l);
            }
        }
    }

    /**
     * Follows the same API 24 split as registerGnssStatusCallback.
     */
    private void unregisterGnssStatusCallback(){
        if(locationManager==null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.removeGpsStatusListener(statusListener);
        }
    }

    private void unregisterListener() {
        if(compassUtil != null) {
            compassUtil.stop();
        }
        unregisterGnssStatusCallback();
    }

    /**
     * Counts only on SATELLITE_STATUS events; for 10 satellites of which 6 are used in the fix,
     * radarSum ends at 10 and radarCalibrationSum at 6. satelliteList is not touched here.
     */
    private void updateGpsStatus(int event, GpsStatus status) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = status.getMaxSatellites();
            //获取当前状态
            Iterator<GpsSatellite> satellites = status.getSatellites().iterator();
            int n = 0;
            radarSum = 0;
            radarCalibrationSum = 0;
            // Iteration is capped by n <= maxSatellites as well as by the iterator.
            while(satellites.hasNext() && n <= maxSatellites) {
                GpsSatellite satellite = satellites.next();
                if(satellite.usedInFix()){
                    radarCalibrationSum++;
                }
                radarSum++;
                n++;
            }

            Log.e("卫星个数", "卫星个数：" + radarSum);
        }

    }

    /**
     * Checks both permissions again, then reads a fresh GpsStatus snapshot before counting.
     */
    private void onGpsStatusChanged(int event) {
        //查看权限
        if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //用户已经同意该权限
            if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //用户已经同意该权限

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                //获取当前状态
                GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                List<String > providerList = locationManager.getProviders(true);

                updateGpsStatus(event, gpsStatus);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_radar;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * gnssLayout is visible only on API 24+, the only path that fills satelliteList. The compass
     * is set up at once, but location starts only in onGranted; a denial does nothing.
     */
    @Override
    public void init() {
        setCustomTitle("GPS雷达");

        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewBinding.gnssLayout.setVisibility(View.VISIBLE);
        }else{
            viewBinding.gnssLayout.setVisibility(View.GONE);
        }
        initSensorManager();

        if (isPermiss()) {
            PermissionUtil.requestPermissions(this, PermissionUtil.PERMISSIONS, AppConstants.PERMISSION_REASON, new PermissionUtil.PermissionCallback() {

                @Override
                public void onGranted() {
                    initLocation();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    /**
     * Sets high-accuracy mode, a 10,000 ms interval and sensor use. If client setup throws, the
     * error is printed and the method still goes on to register the satellite listener.
     */
    public void initLocation() {
        try {
            mLocClient = new AMapLocationClient(this);

            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocClient.setLocationListener(mAMapLocationListener);
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(10000);
            mLocationOption.setSensorEnable(true);
            //给定位客户端对象设置定位参数
            mLocClient.setLocationOption(mLocationOption);
            //启动定位
            mLocClient.startLocation();
        }catch (Exception e){
            e.printStackTrace();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        registerGnssStatusCallback();
    }

    /**
     * For each status, radarSum takes the total count and used-in-fix satellites are counted over
     * every constellation, but the list keeps only BeiDou, GPS and GLONASS; 20 satellites with 5
     * of another constellation give radarSum 20 and 15 list entries.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public class SatelliteCallback extends  GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int satellites_Count = status.getSatelliteCount();
            radarSum = satellites_Count;
            radarCalibrationSum = 0;
            if(satellites_Count>0){
                //首次匹配时清空列表
                boolean isFirstMatch = true;
                for (int i = 0; i < satellites_Count; i++) {
                    //判断 卫星是否用在定位中
                    if (status.usedInFix(i)) {
                        radarCalibrationSum++;
                    }

                    if (status.getConstellationType(i) == GnssStatus.CONSTELLATION_BEIDOU ||
                            status.getConstellationType(i) == GnssStatus.CONSTELLATION_GPS ||
                            status.getConstellationType(i) == GnssStatus.CONSTELLATION_GLONASS) {
                        // Clears on the first match rather than before the loop, so a status with
                        // no matching satellite leaves the previous list for the radar.
                        if (isFirstMatch) {
                            isFirstMatch = false;
                            satelliteList.clear();
                        }
                        satelliteList.add(new SatelliteInfo(status.getSvid(i),
                                status.getConstellationType(i),
                                status.getElevationDegrees(i),
                                status.getAzimuthDegrees(i),
                                status.getCn0DbHz(i),
                                status.hasAlmanacData(i),
                                status.hasEphemerisData(i),
                                status.usedInFix(i)));

                    }
                }
            }

            Log.e("卫星个数", "卫星个数：" + satellites_Count);
        }
    }

    /**
     * Removes the legacy listener and releases the location client; the compass and GnssStatus
     * callback are stopped in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeGpsStatusListener();
        if (mLocClient != null) {
            mLocClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
        removeGpsStatusListener();
    }

    @Override
    public void onResume() {
        // The ad is shown on every resume, then the compass and GnssStatus callback are started,
        // and the legacy listener is added as well on all API levels.
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
        registerListener();
        registerGpsStatusListener();
    }
}
