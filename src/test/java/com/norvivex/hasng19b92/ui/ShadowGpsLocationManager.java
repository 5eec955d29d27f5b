/*
 * Robolectric shadow of LocationManager that keeps ShadowLocationManager's behaviour but accepts
 * the old GpsStatus listener calls: adding always reports success, removing does nothing, and the
 * listener itself is never called.
 */
package com.norvivex.hasng19b92.ui;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Host part: Robolectric's LocationManager throws for the old GpsStatus listener calls above API
 * 30; a device at the manifest's targetSdk 30 accepts them, as this does.
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        // true tells the caller the listener was registered, although no status events are ever
        // sent to it.
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
    }
}
