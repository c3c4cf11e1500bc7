/*
 * Holds one immutable snapshot of the settings row, built by SettingsDBRepository. Each flag has
 * its own getter, and the GPS validity is a Joda Period.
 */
package arl.terminal.marinelogger.domain.entities;

import org.joda.time.Period;

/**
 * The terminal's settings as the server sync stores them: the feature toggles and how long a GPS
 * fix stays valid.
 */
public class Setting {

    /**
     * Each flag is true when its stored column is nonzero.
     */
    private final boolean allowSyncToCloud;
    private final boolean allowExportToPDFOnDevice;
    private final boolean allowExportToCSVOnDevice;
    private final boolean allowExportToZipOnDevice;
    private final boolean allowMilestonesComments;
    private final boolean allowPhotoLogging;
    private final boolean enablePortCalls;
    /**
     * Built from the stored minute count; for example, 15 gives Period.minutes(15).
     */
    private final Period gpsDataExpirationInterval;

    /**
     * Seven booleans in a row: a caller that swaps two of them still compiles, so the order must
     * match the call in SettingsDBRepository.
     */
    public Setting(boolean allowSyncToCloud, boolean allowExportToPDFOnDevice,
                   boolean allowExportToCSVOnDevice, boolean allowExportToZipOnDevice,
                   boolean allowMilestonesComments, boolean allowPhotoLogging,
                   boolean enablePortCalls, Period gpsDataExpirationInterval) {
        this.allowSyncToCloud = allowSyncToCloud;
        this.allowExportToPDFOnDevice = allowExportToPDFOnDevice;
        this.allowExportToCSVOnDevice = allowExportToCSVOnDevice;
        this.allowExportToZipOnDevice = allowExportToZipOnDevice;
        this.allowMilestonesComments = allowMilestonesComments;
        this.allowPhotoLogging = allowPhotoLogging;
        this.enablePortCalls = enablePortCalls;
        this.gpsDataExpirationInterval = gpsDataExpirationInterval;
    }

    public boolean isAllowSyncToCloud() {
        return allowSyncToCloud;
    }

    public boolean isAllowExportToPDFOnDevice() {
        return allowExportToPDFOnDevice;
    }

    public boolean isAllowExportToCSVOnDevice() {
        return allowExportToCSVOnDevice;
    }

    public boolean isAllowExportToZipOnDevice() {
        return allowExportToZipOnDevice;
    }

    public boolean isAllowMilestonesComments() {
        return allowMilestonesComments;
    }

    public boolean isAllowPhotoLogging() {
        return allowPhotoLogging;
    }

    /**
     * Reads the same field as isEnablePortCalls, so both getters always agree.
     */
    public boolean getEnablePortCalls() {
        return enablePortCalls;
    }

    public boolean isEnablePortCalls() {
        return enablePortCalls;
    }

    public Period getGpsDataExpirationInterval() {
        return gpsDataExpirationInterval;
    }
}
