/*
 * Acts as the Android application object. On creation it stores itself as a static instance,
 * initializes the database manager and device identity, wraps the default uncaught-exception
 * handler with logging, and starts the time and location providers. It also holds app-wide state:
 * the current port call, saved as a Base64-serialized string in the APPLICATION_STATE preferences,
 * the last logged milestone and several refresh flags. Settings are loaded lazily through
 * SettingsService and cached. The feature checks read that cache and use fixed defaults when no
 * settings exist.
 */
package arl.terminal.marinelogger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arl.terminal.marinelogger.db.SettingsDBRepository;
import arl.terminal.marinelogger.db.source.DatabaseManager;
import arl.terminal.marinelogger.domain.entities.Milestone;
import arl.terminal.marinelogger.domain.entities.PortCall;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.domain.services.SettingsService;
import arl.terminal.marinelogger.infrastructure.DatabaseHelper;
import arl.terminal.marinelogger.tools.Base64Serializer;

import com.zaldalor.shipping.android.ArlApplication;
import com.zaldalor.shipping.android.ioc.ArlServiceModule;
import com.zaldalor.shipping.android.ioc.DaggerArlComponent;
import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTimeProvider;
import com.zaldalor.shipping.general.tools.DeviceIdentity;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.joda.time.Duration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MarineLoggerApplication extends ArlApplication {
    private static final Logger logger = LoggerFactory.getLogger(MarineLoggerApplication.class);
    private static final String currentPortCallKey = "currentPortCall";
    private Setting settings;
    private PortCall currentPortCall;
    private Milestone lastLoggedMilestone;
    /**
     * Set in onCreate; getInstance returns null until that has run.
     */
    private static MarineLoggerApplication instance;
    private boolean isNeedHistoryRefresh;
    private boolean isDemo = false;
    /**
     * Set by refreshSettings when a compared feature flag changed, and cleared by
     * resetIsNeedToRefreshActivity or by the next refreshSettings call.
     */
    private boolean isNeedToRefreshActivity = false;

    public static MarineLoggerApplication getInstance() {
        return instance;
    }

    public boolean getIsNeedHistoryRefresh() {
        return isNeedHistoryRefresh;
    }

    public void setIsNeedHistoryRefresh(boolean isNeedHistoryRefresh) {
        this.isNeedHistoryRefresh = isNeedHistoryRefresh;
    }

    /**
     * Reads preferences only while the field is null. A successful read is cached. A missing key
     * or a deserialization error is logged and returns null, so later calls try the read again.
     */
    public PortCall getCurrentPortCall() {

        if (currentPortCall == null) {
            try {
                SharedPreferences sp = getApplicationContext().getSharedPreferences("APPLICATION_STATE", MODE_PRIVATE);
                String serializedPortCall = sp.getString(currentPortCallKey, null);

                if (serializedPortCall != null) {
                    currentPortCall = (PortCall) Base64Serializer.fromString(serializedPortCall);
                } else {
                    logger.error("Cannot get current port call");
                }
            } catch (Exception ex) {
                logger.error("Cannot get current port call ", ex);
            }
        }
        return currentPortCall;
    }

    public void setCurrentPortCall(PortCall currentPortCall) {
        try {
            SharedPreferences sp = getApplicationContext().getSharedPreferences("APPLICATION_STATE", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // commit writes synchronously and reports whether it succeeded, which lets a failed
            // write be logged below.
            editor.putString(currentPortCallKey, Base64Serializer.toString(currentPortCall));

            if (!editor.commit()) {
                logger.error("Cannot set current port call");
            }

        } catch (Exception ex) {
            logger.error("Cannot set current port call", ex);
        }
        // The field is assigned even when saving failed, so the in-memory and stored port call can
        // differ until a later save succeeds.
        this.currentPortCall = currentPortCall;
    }

    public Milestone getLastLoggedMilestone() {
        return lastLoggedMilestone;
    }

    public void setLastLoggedMilestone(Milestone lastLoggedMilestone) {
        this.lastLoggedMilestone = lastLoggedMilestone;
    }

    public boolean getIsDemo() {
        return isDemo;
    }

    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }


    @Override
    public void onCreate() {
        // Order matters: the instance is set and DatabaseManager is initialized before
        // startServices, whose getSettings call goes through SettingsDBRepository.
        super.onCreate();
        instance = this;
        DatabaseManager.initializeInstance(new DatabaseHelper(this.getApplicationContext()));
        initializeDevice();

        // Uncaught exceptions are logged, then passed on to the default handler that was set before.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            logger.error("Global handler", e);
            if (previousHandler != null)
                previousHandler.uncaughtException(t, e);
        });
        // The returned instance is discarded; the call only creates the LocalBroadcastManager
        // singleton up front.
        LocalBroadcastManager.getInstance(this);

        startServices();
    }

    private static void initializeDevice() {
        DeviceIdentity.initialize(FlavorSettings.getCompanySystemPath());
    }

    public void startServices() {

        String systemPath;

        // Above Q (API 29), the path lives under the app's external files directory, for example
        // <external files dir>/.system. On older versions it is the fixed "/ARL/FOGT/.system".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File dir = this.getApplicationContext().getExternalFilesDir("");
            systemPath = String.format(Locale.ROOT, "%1$s%2$s%3$s", dir, File.separator, FlavorSettings.getSystemDirectory());
        } else {
            systemPath = FlavorSettings.getApplicationSystemPath();
        }

        ArlTimeAndLocationLoggerProvider.initialize(systemPath);

        ArlTimeProvider
                .create(this)
                .timeServerUrl(FlavorSettings.getArlTimeServerUrl())
                .start();

        Setting settings = getSettings();

        // Without stored settings, location data expires after two hours; otherwise the settings'
        // GPS expiration period is converted to a standard duration.
        Duration locationExpirationTime = settings == null
                ? Duration.standardHours(2)
                : settings.getGpsDataExpirationInterval().toStandardDuration();

        ArlLocationProvider
                .create(this)
                .trustworthyAccuracyBound(25)
                .locationFindInterval(Duration.standardMinutes(5))
                .expirationTime(locationExpirationTime)
                .start();
    }

    /**
     * Assigns the inherited arlComponent, built with an ArlServiceModule that receives the server
     * API path from FlavorSettings and this application.
     */
    @Override
    protected void initialize() {
        arlComponent = DaggerArlComponent.builder()
                .arlServiceModule(new ArlServiceModule(FlavorSettings.getServerApiPath(), this)).build();
    }


    /**
     * Goes through the setter, so the stored preference is overwritten as well as the cached
     * field.
     */
    public void reset() {
        setCurrentPortCall(null);
    }

    public Setting getSettings() {
        // A null result is not cached, so every call loads again until settings exist.
        if (settings == null)
            settings = new SettingsService(new SettingsDBRepository()).getSettings();

        return settings;
    }

    public void resetSettings() {
        // Makes the next getSettings call reload through SettingsService.
        settings = null;
    }

    public void refreshSettings(Setting settings) {
        // Cleared first, so a call that changes none of the seven compared flags leaves it false
        // even if an earlier call set it.
        isNeedToRefreshActivity = false;
        // The cached settings must already be loaded, because this.settings is dereferenced
        // without a null check.
        if (this.settings.isAllowSyncToCloud() != settings.isAllowSyncToCloud() ||
                this.settings.isAllowExportToPDFOnDevice() != settings.isAllowExportToPDFOnDevice() ||
                this.settings.isAllowMilestonesComments() != settings.isAllowMilestonesComments() ||
                this.settings.isAllowPhotoLogging() != settings.isAllowPhotoLogging() ||
                this.settings.getEnablePortCalls() != settings.isEnablePortCalls() ||
                this.settings.isAllowExportToCSVOnDevice() != settings.isAllowExportToCSVOnDevice() ||
                this.settings.isAllowExportToZipOnDevice() != settings.isAllowExportToZipOnDevice()){
            isNeedToRefreshActivity = true;
        }
        // The new object replaces the cache directly, without going through getSettings.
        this.settings = settings;
    }

    public boolean isFreeVersion() {
        Setting settings = getSettings();

        // With no settings the app counts as free; otherwise it is free exactly when cloud sync is
        // not allowed.
        if (settings == null)
            return true;


        if (!settings.isAllowSyncToCloud()){
            return true;
        }
        else return false;
    }

    public boolean isEnablePortCalls() {
        Setting settings = getSettings();

        // Port calls default to enabled when no settings exist, while the three export checks
        // below default to disabled.
        if (settings == null)
            return true;

        return settings.isEnablePortCalls();
    }

    public boolean isAllowExportToPDF() {
        Setting settings = getSettings();

        if (settings == null)
            return false;

        return settings.isAllowExportToPDFOnDevice();
    }

    public boolean isAllowExportToCSV() {
        Setting settings = getSettings();

        if (settings == null)
            return false;

        return settings.isAllowExportToCSVOnDevice();
    }

    public boolean isAllowExportToZip() {
        Setting settings = getSettings();

        if (settings == null)
            return false;

        return settings.isAllowExportToZipOnDevice();
    }

    public boolean isNeedToRefreshActivity() {
        return isNeedToRefreshActivity;
    }
    public void resetIsNeedToRefreshActivity(){
        this.isNeedToRefreshActivity = false;
    }

    public boolean isAppInForeground(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, and that case counts as not in the foreground.
        if (runningAppProcesses == null) {
            return false;
        }
        for (final ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            // Only a process named like this package counts, and only at IMPORTANCE_FOREGROUND; a
            // lower importance such as visible or service gives false.
            if (runningAppProcess.processName.equals(context.getPackageName()) && runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
