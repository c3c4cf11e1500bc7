/*
 * Defines the app's SQLite database file and its Settings table. It also exports the table and
 * column names, which SettingsDBRepository reads through a static import.
 */
package arl.terminal.marinelogger.infrastructure;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database; the settings table holds the one row that the server sync stores.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String databaseName = "marinelogger.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value makes it
     * call onUpgrade on the next open.
     */
    private static final int databaseVersion = 1;

    /**
     * These names are used both to create the table and to read it, so renaming one changes new
     * databases and the reader together, while a file created earlier keeps its old column name.
     */
    public static final String settingsTable = "Settings";
    public static final String allowSyncToCloud = "AllowSyncToCloud";
    public static final String allowExportToPDFOnDevice = "AllowExportToPDFOnDevice";
    public static final String allowExportToCSVOnDevice = "AllowExportToCSVOnDevice";
    public static final String allowExportToZipOnDevice = "AllowExportToZipOnDevice";
    public static final String allowMilestonesComments = "AllowMilestonesComments";
    public static final String allowPhotoLogging = "AllowPhotoLogging";
    public static final String enablePortCalls = "EnablePortCalls";
    /**
     * In minutes.
     */
    public static final String gpsDataExpirationInterval = "GpsDataExpirationInterval";

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created. Flags are INTEGER columns read back
        // as true when nonzero, and every column but Id is NOT NULL, so an inserted row must
        // supply them all.
        db.execSQL("CREATE TABLE " + settingsTable + " (Id INTEGER PRIMARY KEY, "
                + allowSyncToCloud + " INTEGER NOT NULL, "
                + allowExportToPDFOnDevice + " INTEGER NOT NULL, "
                + allowExportToCSVOnDevice + " INTEGER NOT NULL, "
                + allowExportToZipOnDevice + " INTEGER NOT NULL, "
                + allowMilestonesComments + " INTEGER NOT NULL, "
                + allowPhotoLogging + " INTEGER NOT NULL, "
                + enablePortCalls + " INTEGER NOT NULL, "
                + gpsDataExpirationInterval + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
