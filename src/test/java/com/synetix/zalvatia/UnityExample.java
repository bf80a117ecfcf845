/*
 * Runnable Robolectric entry point that also provides the fix helper used by LocationTest. run()
 * sets up an activity, grants fine location, optionally plants a fix taken from system properties,
 * and prints what isMockLocationOn returns.
 */
package com.synetix.zalvatia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.LocationManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: Unity's part, on a device set up from -Dprovider=gps|network and -Dmock=true.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /**
     * Stores a new Location as the provider's last known location on the shadow LocationManager.
     * UnityPlayer.currentActivity must be set first, or the call throws.
     */
    static void fix(String provider, boolean mock) {
        android.location.Location location = new android.location.Location(provider);
        location.setMock(mock);
        shadowOf(UnityPlayer.currentActivity.getSystemService(LocationManager.class))
                .setLastKnownLocation(provider, location);
    }

    @Test
    public void run() {
        Activity activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Without -Dprovider no fix is planted. Boolean.getBoolean reads a missing mock property,
        // or any value other than "true", as false.
        if (System.getProperty("provider") != null) {
            fix(System.getProperty("provider"), Boolean.getBoolean("mock"));
        }
        System.out.println("isMockLocationOn: " + new Location().isMockLocationOn());
    }
}
