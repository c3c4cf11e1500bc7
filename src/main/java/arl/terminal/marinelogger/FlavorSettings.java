/*
 * Supplies fixed configuration strings through static getters: storage paths built from a company
 * directory, the app name and a system directory, broadcast intent action names, web links and a
 * log file name. Most getters return a stored constant. getApplicationDirectory upper-cases the
 * app name on each call. getServerApiPath passes the stored URL through getServerPath, which it
 * inherits from ServerFlavorSettings, and getArlTimeServerUrl builds on that result.
 */
package arl.terminal.marinelogger;

public class FlavorSettings extends ServerFlavorSettings {

    private static final String companyDirectory = "ARL";
    private static final String appName = "fogt";
    private static final String systemDirectory = ".system";
    /**
     * Evaluates to "/ARL/FOGT/.system", because the app name is upper-cased here while getAppName
     * returns it in lower case.
     */
    private static final String applicationSystemPath = "/" + companyDirectory + "/" + appName.toUpperCase() + "/" + systemDirectory;
    /**
     * Evaluates to "/ARL/.system". It has no app segment, unlike applicationSystemPath, and
     * MarineLoggerApplication passes it to DeviceIdentity.
     */
    private static final String companySystemPath = "/" + companyDirectory + "/" + systemDirectory;
    private static final String intent_sync_in_progress = "arl.terminal.forestrybreakbulkcargogatetally.SYNC_IN_PROGRESS";
    private static final String intent_sync_success = "arl.terminal.forestrybreakbulkcargogatetally.SYNC_SUCCESS";
    private static final String intent_sync_error = "arl.terminal.forestrybreakbulkcargogatetally.SYNC_ERROR";
    private static final String intent_unauthorized = "arl.terminal.forestrybreakbulkcargogatetally.INTENT_UNAUTHORIZED";
    private static final String intent_api_version_update = "arl.terminal.forestrybreakbulkcargogatetally.API_VERSION_UPDATE";
    private static final String intent_sync_not_synced = "arl.terminal.forestrybreakbulkcargogatetally.NOT_SYNCED";

    private static final String intent_sync_invalidate = "arl.terminal.forestrybreakbulkcargogatetally.intents.sync.invalidate";


    private static final String freeSignUpRegisterLink = "";

    /**
     * Keep the trailing slash: getArlTimeServerUrl appends "api/mobile/time/", with no leading
     * slash, to the path derived from this value.
     */
    private static final String targetServerPath = "https://ml.vendor.example/";

    private static final String PRIVACY_POLICY_API_URL = "https://www.vendor.example/sites/default/files/file/Privacy.pdf";

    /**
     * A format pattern with one %s slot for a code; it has to go through String.format before it
     * is a usable link.
     */
    private static final String demoRegisterLink = "https://cloud.vendor.example/ml-plus/demo?code=%s&bo=prod&app=fogt";

    private static final String log_file_name = "forestrybreakbulkcargogatetally.log";
    public static String getApplicationSystemPath() {
        return applicationSystemPath;
    }

    public static String getApplicationDirectory() {
        // Computed on each call and returns "FOGT", not the lower-case "fogt" that getAppName
        // gives.
        return appName.toUpperCase();
    }
    public static String getLogFileName() {
        return log_file_name;
    }

    public static String getServerApiPath() {
        // The stored URL is not returned as is but passed through the inherited getServerPath. Its
        // result is the base for the time-server URL and for the service module built in
        // MarineLoggerApplication.
        return getServerPath(targetServerPath);
    }

    public static String getArlTimeServerUrl() {
        return getServerApiPath() + "api/mobile/time/";
    }

    public static String getFreeSignUpRegisterLink() {
        return freeSignUpRegisterLink;
    }

    public static String getPrivacyPolicyApiUrl() {
        return PRIVACY_POLICY_API_URL;
    }

    public static String getCompanyDirectory() {
        return companyDirectory;
    }

    public static String getSystemDirectory() {
        return systemDirectory;
    }

    public static String getCompanySystemPath() {
        return companySystemPath;
    }

    public static String getIntentSyncInProgress() {
        return intent_sync_in_progress;
    }

    public static String getIntentSyncSuccess() {
        return intent_sync_success;
    }

    public static String getIntentSyncError() {
        return intent_sync_error;
    }

    public static String getIntentUnauthorized() {
        return intent_unauthorized;
    }
    public static String getIntentApiVersionUpdate() {
        return intent_api_version_update;
    }

    public static String getIntentSyncNotSynced() {
        return intent_sync_not_synced;
    }

    public static String getIntentSyncInvalidate() {
        return intent_sync_invalidate;
    }


    public static String getDemoRegisterLink() {
        return demoRegisterLink;
    }

    public static String getAppName() {
        return appName;
    }
}
