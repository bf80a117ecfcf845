/*
 * Reports to the Unity side whether the device location looks mocked: the constructor captures
 * Unity's current activity, and isMockLocationOn uses it for permission checks and system
 * services, choosing a per-fix check on newer Android and a global setting on older releases.
 */
package com.synetix.zalvatia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Location {

    /**
     * Captured once at construction, so the object must be created after Unity has set its current
     * activity.
     */
    private Activity unityActivity;
    
    Location(){
        Log.d("UnityAndroid", "Location()");
        unityActivity = UnityPlayer.currentActivity;
    }

    public boolean isMockLocationOn() {
        Log.d("UnityAndroid", "isMockLocationOn()");
        Context ctx = unityActivity.getApplicationContext();
        boolean isMockLocation = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Without either location permission nothing is read and the result stays false.
            if (ContextCompat.checkSelfPermission(unityActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(unityActivity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
                android.location.Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // A cached network fix is used only when no GPS fix exists; with neither, the
                // result is false.
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location != null) {
                    isMockLocation = location.isFromMockProvider();
                }   
            }
        } else {
            // Reports whether mocking is allowed, not whether a fix was mocked; an absent setting
            // reads as 0, giving false.
            isMockLocation = Settings.Secure.getInt(ctx.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        }
        return isMockLocation;
    }
}
