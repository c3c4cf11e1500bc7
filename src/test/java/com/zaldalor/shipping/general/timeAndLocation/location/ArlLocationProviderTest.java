/*
 * Tests the GPS location provider configured with a 25 m accuracy bound, a five-minute request
 * interval and a thirty-minute expiry. One test checks that start registers a GPS request only
 * once fine location permission is granted. The other feeds fixes through onLocationChanged and
 * checks the log file under the initialized folder. It then checks that an accepted fix stays in
 * the private location field until the main looper clock passes the expiry.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;

import java.io.File;
import java.nio.file.Files;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ArlLocationProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * JUnit creates a fresh test instance per test method, so each test gets its own provider and
     * application state.
     */
    private final ArlLocationProvider provider = ArlLocationProvider.create(app)
            .trustworthyAccuracyBound(25)
            .locationFindInterval(Duration.standardMinutes(5))
            .expirationTime(Duration.standardMinutes(30));

    @Test
    public void asksForFixesAtTheIntervalOnlyWithPermission() {
        // Without fine location permission start registers no GPS request. The same provider is
        // started again after the grant.
        provider.start();
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        provider.start();
        // The registered request interval must equal the five-minute find interval, 300000 ms.
        assertEquals(Duration.standardMinutes(5).getMillis(),
                shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
    }

    @Test
    public void keepsATrustworthyFixUntilItExpiresAndIgnoresOneOfUnknownAccuracy() throws Exception {
        File folder = new File(app.getFilesDir(), "system");
        ArlTimeAndLocationLoggerProvider.initialize(folder.getPath());

        Location unknownAccuracy = new Location(LocationManager.GPS_PROVIDER);
        // A Location with no accuracy set is dropped, so the log file is never created.
        provider.onLocationChanged(unknownAccuracy);
        assertFalse(new File(folder, "timeAndLocation.log").exists());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setAccuracy(5);
        // Accuracy 5 is within the 25 m bound, so the fix is accepted and logged with its
        // accuracy.
        provider.onLocationChanged(fix);
        assertTrue(new String(Files.readAllBytes(new File(folder, "timeAndLocation.log").toPath())).contains("accuracy 5.0 m"));

        // Idling 29 and then 1 more minute straddles the 30-minute expiry. The fix is still held
        // at 29 minutes and cleared at 30, so the clearing runs on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(29));
        assertSame(fix, ReflectionHelpers.getField(provider, "location"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        assertNull(ReflectionHelpers.getField(provider, "location"));
    }
}
