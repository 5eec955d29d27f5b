/*
 * Robolectric tests of RadNsActivity. open builds the activity, turn feeds one accelerometer
 * reading and one magnetic reading to the registered sensor listeners, and report sends a GNSS
 * status through the shadow LocationManager. The radar's satellite list is read by reflection, and
 * each report is followed by a turn before the list is checked. Location permission decides
 * whether satellites reach the radar and whether the AMap location client runs.
 */
package com.norvivex.hasng19b92.ui;

import static com.norvivex.hasng19b92.ui.TestSupport.grantLocation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.kevin.viewtools.SatelliteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The GPS radar screen: compass, satellites and their registration. */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {
    private ActivityController<RadNsActivity> controller;
    private RadNsActivity activity;
    private SensorManager sensors;

    private void open() {
        controller = Robolectric.buildActivity(RadNsActivity.class).setup();
        activity = controller.get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    /** A flat phone: gravity, then the field towards north (x, y) for the heading. */
    private void turn(float northX, float northY) {
        // Gravity along z alone means a flat phone; the second row is the field, with its north
        // part in x and y and a downward z part. The sign of z picks the sensor: positive for the
        // accelerometer, negative for the magnetic field.
        for (float[] values : new float[][]{{0, 0, 9.8f}, {northX, northY, -40}}) {
            Sensor sensor = ShadowSensor.newInstance(values[2] > 0 ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_MAGNETIC_FIELD);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
        }
    }

    private void report(int... constellations) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 0; i < constellations.length; i++) {
            // Satellite i gets svid i+1, signal 30, elevation 45 and azimuth 90·i (0, 90, 180, …),
            // and only the first one is used in the fix.
            builder.addSatellite(constellations[i], i + 1, 30, 45, 90 * i, true, true, i == 0, false, 0, false, 0);
        }
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateGnssStatus(builder.build());
        // Idling delivers the status callbacks posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<SatelliteInfo> radar() {
        // This is the private list the radar view last received through setData.
        return ReflectionHelpers.getField(activity.viewBinding.radarView, "satellites");
    }

    @Test
    public void compassReadingSetsTheHeading() {
        grantLocation();
        open();
        turn(30, 0);
        // A field along +x puts north to the phone's right, so its top points west: an azimuth of
        // -90° is shown as 270° in the W sector.
        assertEquals("270°W", activity.viewBinding.compassText.getText().toString());
    }

    @Test
    public void onlyBeidouGpsAndGlonassReachTheRadar() {
        grantLocation();
        open();
        report(GnssStatus.CONSTELLATION_BEIDOU, GnssStatus.CONSTELLATION_GPS, GnssStatus.CONSTELLATION_GLONASS, GnssStatus.CONSTELLATION_GALILEO);
        turn(-30, 0);
        // Galileo is dropped, so three of the four reach the radar in report order, with GLONASS
        // at index 2.
        assertEquals(3, radar().size());
        assertEquals(GnssStatus.CONSTELLATION_GLONASS, radar().get(2).constellationType);
        // A report with only Galileo satellites leaves the earlier three in place.
        report(GnssStatus.CONSTELLATION_GALILEO);
        turn(0, -30);
        assertEquals(3, radar().size());
    }

    @Test
    public void satellitesAndLocationArriveAfterThePermissionAndStop() throws InterruptedException {
        open();
        report(GnssStatus.CONSTELLATION_GPS);
        turn(-30, 0);
        // Before the permission is granted, no satellites reach the radar, even after a reading.
        assertEquals(0, radar().size());
        grantLocation();
        // Granting both permissions starts the updates, and the next GPS report reaches the radar.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[2], new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        report(GnssStatus.CONSTELLATION_GPS);
        turn(0, -30);
        assertEquals(1, radar().size());
        // A report sent while the activity is paused doesn't reach the radar: after resume it
        // still holds one satellite.
        controller.pause();
        report(GnssStatus.CONSTELLATION_GPS, GnssStatus.CONSTELLATION_BEIDOU);
        controller.resume();
        turn(-30, 0);
        assertEquals(1, radar().size());
        // mLocClient is read by reflection and starts asynchronously, so the test waits for
        // isStarted, and after the full teardown waits for it to stop.
        AMapLocationClient client = ReflectionHelpers.getField(activity, "mLocClient");
        TestSupport.await(client::isStarted);
        controller.pause().stop().destroy();
        TestSupport.await(() -> !client.isStarted());
    }

    @Test
    public void headingSectorsIncludeTheirUpperEdge() {
        // The boundaries 22.5 and 67.5 belong to the sector below them (N and NE), while 67.6 is
        // already E. Both -10 and 337.5 give N, and NaN gives null.
        assertEquals("N", RadNsActivity.getDirection(22.5f));
        assertEquals("N", RadNsActivity.getDirection(-10));
        assertEquals("NE", RadNsActivity.getDirection(67.5f));
        assertEquals("E", RadNsActivity.getDirection(67.6f));
        assertEquals("N", RadNsActivity.getDirection(337.5f));
        assertNull(RadNsActivity.getDirection(Float.NaN));
    }
}
