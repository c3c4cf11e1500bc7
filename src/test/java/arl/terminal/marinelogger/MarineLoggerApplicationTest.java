/*
 * Tests the app's Application class under Robolectric: start-up (its instance, database, launcher
 * activity, and the server time and location lines in its log), passing uncaught exceptions on,
 * the flags read from the settings row, the current port call kept across instances, and the
 * foreground check. storeSettings writes the settings row straight into the database. newInstance
 * builds a second application on the same base context to see what state it finds. The serverPath
 * system property is read once per test instance and put back after each test.
 */
package arl.terminal.marinelogger;

import static arl.terminal.marinelogger.infrastructure.DatabaseHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import arl.terminal.marinelogger.db.SettingsDBRepository;
import arl.terminal.marinelogger.db.source.DatabaseManager;
import arl.terminal.marinelogger.domain.entities.PortCall;
import arl.terminal.marinelogger.domain.services.SettingsService;

import com.sun.net.httpserver.HttpServer;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import timeserver.StubTimeServer;

@RunWith(RobolectricTestRunner.class)
public class MarineLoggerApplicationTest {

    private final MarineLoggerApplication app = (MarineLoggerApplication) RuntimeEnvironment.getApplication();
    /**
     * Read before any test changes it, so restoreServerPath can put the value back.
     */
    private final String serverPath = System.getProperty("marinelogger.serverPath");

    @After
    public void restoreServerPath() {
        System.setProperty("marinelogger.serverPath", serverPath);
    }

    @Test
    public void startsWithItsDatabaseOpensTheLauncherAndLogsServerTimeAndTrustworthyFixes() throws Exception {
        assertSame(app, MarineLoggerApplication.getInstance());
        assertTrue(app.getDatabasePath("marinelogger.db").exists());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Builds whatever activity the package's launch intent names, which must be the profile
        // selection screen.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(launcher instanceof ArlSelectUserProfileActivity);

        HttpServer server = StubTimeServer.start(0);
        try {
            // Points the app at the stub server before services start; its address is read back
            // from the running server.
            System.setProperty("marinelogger.serverPath", StubTimeServer.serverPath(server));
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Taken before startServices so the logged server time can be checked against a
            // window.
            Instant before = Instant.now();
            app.startServices();

            // waitForLog polls, since the time line may be written after startServices returns.
            Matcher time = waitForLog("time (\\S+) offset");
            Instant serverTime = OffsetDateTime.parse(time.group(1)).toInstant();
            // The logged server time must lie between one millisecond before the services started
            // and now.
            assertFalse(serverTime.isBefore(before.minusMillis(1)) || serverTime.isAfter(Instant.now()));
        } finally {
            // The stub server is stopped without delay, even if an assertion failed.
            server.stop(0);
        }

        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A first location with 25 m accuracy, then five minutes of main-looper time, then a
        // second location with 100 m accuracy.
        shadowOf(locationManager).simulateLocation(fix(54.5, 18.5, 25));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        shadowOf(locationManager).simulateLocation(fix(55.5, 19.5, 100));
        shadowOf(Looper.getMainLooper()).idle();
        String log = readLog();
        // The first location is logged with six decimals, 54.5 as 54.500000; the absence of 55.5
        // anywhere shows the second, less accurate location was not logged.
        assertTrue(log, log.contains("location 54.500000,18.500000 accuracy 25.0 m"));
        assertFalse(log, log.contains("55.5"));
    }

    @Test
    public void passesUncaughtExceptionsOnToTheHandlerBefore() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // The recording handler is set before onCreate runs, so it is the default handler the app
        // finds in place.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            newInstance().onCreate();
            RuntimeException crash = new RuntimeException("crash");
            // The default handler is now the app's; the crash must reach the recording handler
            // once, unchanged.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), passedOn);
        } finally {
            // Puts the original handler back so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void followsTheStoredSettingsRow() {
        // Arguments are cloud, pdf, csv, zip, portCalls: with cloud sync allowed the app is not
        // the free version, and each export flag and port calls follow their own column.
        storeSettings(true, true, false, true, false);
        assertFalse(app.isFreeVersion());
        assertFalse(app.isEnablePortCalls());
        assertTrue(app.isAllowExportToPDF());
        assertFalse(app.isAllowExportToCSV());
        assertTrue(app.isAllowExportToZip());

        // Settings are reset before the second row is stored, so the flags below reflect the new
        // row.
        app.resetSettings();
        storeSettings(false, false, true, false, true);
        assertTrue(app.isFreeVersion());
        assertTrue(app.isEnablePortCalls());
        assertFalse(app.isAllowExportToPDF());
        assertTrue(app.isAllowExportToCSV());
        assertFalse(app.isAllowExportToZip());
    }

    @Test
    public void withNoSettingsIsFreeWithPortCallsAndNoExports() {
        // With no settings row stored, getSettings is null and the defaults apply.
        assertNull(app.getSettings());
        assertTrue(app.isFreeVersion());
        assertTrue(app.isEnablePortCalls());
        assertFalse(app.isAllowExportToPDF() || app.isAllowExportToCSV() || app.isAllowExportToZip());
    }

    @Test
    public void refreshSettingsAsksForARefreshOnlyWhenAToggleChanged() {
        storeSettings(true, true, true, true, true);
        // Loads the first row so refreshSettings has earlier settings to compare with.
        app.getSettings();

        // Refreshing with the same stored settings asks for no refresh.
        app.refreshSettings(new SettingsService(new SettingsDBRepository()).getSettings());
        assertFalse(app.isNeedToRefreshActivity());

        // Only portCalls changes, from true to false; that is enough to ask for a refresh, and the
        // flag follows the new row.
        storeSettings(true, true, true, true, false);
        app.refreshSettings(new SettingsService(new SettingsDBRepository()).getSettings());
        assertTrue(app.isNeedToRefreshActivity());
        assertFalse(app.isEnablePortCalls());
    }

    @Test
    public void keepsTheCurrentPortCallAcrossInstancesUntilReset() {
        PortCall portCall = new PortCall();
        app.setCurrentPortCall(portCall);
        assertSame(portCall, app.getCurrentPortCall());

        // A fresh instance reads the stored port call back as a different object, not null.
        PortCall restored = newInstance().getCurrentPortCall();
        assertNotNull(restored);
        assertNotSame(portCall, restored);

        // reset clears both the port call in memory and the stored one.
        app.reset();
        assertNull(app.getCurrentPortCall());
        assertNull(newInstance().getCurrentPortCall());
    }

    @Test
    public void unreadableStoredPortCallGivesNone() {
        assertNull(newInstance().getCurrentPortCall());
        // A stored string that does not read as a port call gives null rather than an exception;
        // commit writes it before the next instance reads it.
        app.getSharedPreferences("APPLICATION_STATE", Context.MODE_PRIVATE).edit()
                .putString("currentPortCall", "bm90IGEgcG9ydCBjYWxs").commit();
        assertNull(newInstance().getCurrentPortCall());
    }

    @Test
    public void isInForegroundOnlyForItsOwnForegroundProcess() {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        String own = app.getPackageName();

        // Another package in the foreground does not count; only the app's own process at
        // foreground importance does.
        shadowOf(activityManager).setProcesses(Arrays.asList(process("other", RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process(own, RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        assertTrue(app.isAppInForeground(app));

        shadowOf(activityManager).setProcesses(Arrays.asList(process("other", RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process(own, RunningAppProcessInfo.IMPORTANCE_SERVICE)));
        assertFalse(app.isAppInForeground(app));
    }

    private void storeSettings(boolean cloud, boolean pdf, boolean csv, boolean zip, boolean portCalls) {
        ContentValues row = new ContentValues();
        // Every call writes row Id 1 with replaceOrThrow, so it replaces the one settings row; the
        // columns not under test get fixed values.
        row.put("Id", 1);
        row.put(allowSyncToCloud, cloud);
        row.put(allowExportToPDFOnDevice, pdf);
        row.put(allowExportToCSVOnDevice, csv);
        row.put(allowExportToZipOnDevice, zip);
        row.put(allowMilestonesComments, true);
        row.put(allowPhotoLogging, true);
        row.put(enablePortCalls, portCalls);
        row.put(gpsDataExpirationInterval, 60);
        DatabaseManager.getInstance().openDatabase().replaceOrThrow(settingsTable, null, row);
    }

    private MarineLoggerApplication newInstance() {
        MarineLoggerApplication instance = new MarineLoggerApplication();
        // attachBaseContext is protected, so it is called by reflection; sharing the running app's
        // base context gives the new instance the same preferences and files.
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, instance, "attachBaseContext",
                ClassParameter.from(Context.class, app.getBaseContext()));
        return instance;
    }

    private static RunningAppProcessInfo process(String name, int importance) {
        // The constructor takes no importance, so it is set on the object afterwards.
        RunningAppProcessInfo info = new RunningAppProcessInfo(name, 1, null);
        info.importance = importance;
        return info;
    }

    private static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // Wall-clock time and elapsed realtime are both set to now, so the location is complete
        // and current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private Matcher waitForLog(String regex) throws Exception {
        // Up to 100 reads, 100 ms apart, about ten seconds in all.
        for (int i = 0; i < 100; i++) {
            // The whole log is re-read each time, and the first match is returned.
            Matcher matcher = Pattern.compile(regex).matcher(readLog());
            if (matcher.find())
                return matcher;
            Thread.sleep(100);
        }
        throw new AssertionError("No " + regex + " in " + readLog());
    }

    private String readLog() throws Exception {
        // The log lives under the app's external files directory; a missing file reads as an empty
        // string.
        File log = new File(app.getExternalFilesDir(""), ".system/timeAndLocation.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }
}
