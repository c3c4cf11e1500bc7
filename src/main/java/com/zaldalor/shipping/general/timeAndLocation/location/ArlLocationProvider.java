/*
 * Configure it by calling create, then the three setters, then start. start asks for GPS updates
 * on the main looper at the find interval; if fine location permission is missing, it only logs a
 * warning. Each fix whose accuracy is within the bound becomes the current location and is written
 * to the time-and-location log. The fix is cleared after the expiration time unless a newer fix
 * has replaced it.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;

import java.util.Locale;

import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the device for GPS fixes at the find interval once location permission is given; keeps and
 * logs a fix only within the trustworthy accuracy bound and drops it after the expiration time.
 */
public class ArlLocationProvider implements LocationListener {

    private static final Logger logger = LoggerFactory.getLogger(ArlLocationProvider.class);

    private final Context context;
    /**
     * Main-looper handler, so expiry tasks run on the same thread as the location callbacks and
     * never overlap them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float trustworthyAccuracyBound;
    private Duration locationFindInterval;
    private Duration expirationTime;
    private Location location;

    private ArlLocationProvider(Context context) {
        this.context = context;
    }

    public static ArlLocationProvider create(Context context) {
        return new ArlLocationProvider(context);
    }

    /**
     * In metres.
     */
    public ArlLocationProvider trustworthyAccuracyBound(float trustworthyAccuracyBound) {
        this.trustworthyAccuracyBound = trustworthyAccuracyBound;
        return this;
    }

    public ArlLocationProvider locationFindInterval(Duration locationFindInterval) {
        this.locationFindInterval = locationFindInterval;
        return this;
    }

    public ArlLocationProvider expirationTime(Duration expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    public void start() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            logger.warn("No location permission: no locations are found");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A minimum distance of 0 means updates are limited only by the time interval.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                locationFindInterval.getMillis(), 0, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(Location fix) {
        // A fix without accuracy is dropped. With a bound of 20 m, a fix of 12.5 m is kept, one of
        // 35 m is dropped, and one of exactly 20 m is kept.
        if (!fix.hasAccuracy() || fix.getAccuracy() > trustworthyAccuracyBound)
            return;

        location = fix;
        ArlTimeAndLocationLoggerProvider.log(String.format(Locale.ROOT, "location %.6f,%.6f accuracy %.1f m",
                fix.getLatitude(), fix.getLongitude(), fix.getAccuracy()));
        // Each kept fix schedules its own expiry, and the identity check stops an older timer from
        // clearing a newer fix. With a 60 s expiry and fixes at 0 s and 30 s, the first timer
        // fires at 60 s, sees the second fix and leaves it; the second timer clears it at 90 s.
        handler.postDelayed(() -> {
            if (location == fix)
                location = null;
        }, expirationTime.getMillis());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
