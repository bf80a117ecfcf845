/*
 * Robolectric tests of how Location().isMockLocationOn() reacts to granted location permissions
 * and to last known fixes planted through UnityExample.fix. Each assertion builds a fresh
 * Location, so it sees the permission and fix state current at that point.
 */
package com.synetix.zalvatia;

import static android.Manifest.permission.*;
import static android.location.LocationManager.*;
import static com.synetix.zalvatia.UnityExample.fix;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * JUnit creates a new instance for each test, so this initializer sets
     * UnityPlayer.currentActivity before any fix() call reads it.
     */
    private final Activity activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);

    @Test
    public void mockGpsFixIsReportedWithPermissionOnly() {
        fix(GPS_PROVIDER, true);
        assertFalse(new Location().isMockLocationOn());
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        assertTrue(new Location().isMockLocationOn());
    }

    @Test
    public void gpsFixComesBeforeNetworkFix() {
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        assertFalse(new Location().isMockLocationOn());
        fix(NETWORK_PROVIDER, true);
        assertTrue(new Location().isMockLocationOn());
        // A non-mock GPS fix makes the result false even though the mock network fix is still
        // present, so the GPS fix is expected to take priority.
        fix(GPS_PROVIDER, false);
        assertFalse(new Location().isMockLocationOn());
    }
}
