/*
 * Reads the single settings row through the shared database connection. Its integer columns map to
 * a Setting: the flags become booleans and the GPS interval becomes a Joda Period.
 */
package arl.terminal.marinelogger.db;

import android.database.Cursor;

import arl.terminal.marinelogger.db.source.DatabaseManager;
import arl.terminal.marinelogger.domain.entities.Setting;

import org.joda.time.Period;

import static arl.terminal.marinelogger.infrastructure.DatabaseHelper.*;

/**
 * Reads the stored settings row.
 */
public class SettingsDBRepository {

    /**
     * Returns null when no settings are stored.
     */
    public Setting getSettings() {
        // The limit "1" keeps only the first row. The cursor closes with the try block while the
        // shared database stays open. DatabaseManager must be initialized first.
        try (Cursor cursor = DatabaseManager.getInstance().openDatabase()
                .query(settingsTable, null, null, null, null, null, null, "1")) {
            if (!cursor.moveToFirst())
                return null;

            // Argument order must follow the Setting constructor, since its seven flags are all
            // booleans. A stored interval of 15 gives Period.minutes(15).
            return new Setting(
                    getFlag(cursor, allowSyncToCloud),
                    getFlag(cursor, allowExportToPDFOnDevice),
                    getFlag(cursor, allowExportToCSVOnDevice),
                    getFlag(cursor, allowExportToZipOnDevice),
                    getFlag(cursor, allowMilestonesComments),
                    getFlag(cursor, allowPhotoLogging),
                    getFlag(cursor, enablePortCalls),
                    Period.minutes(cursor.getInt(cursor.getColumnIndexOrThrow(gpsDataExpirationInterval))));
        }
    }

    private static boolean getFlag(Cursor cursor, String column) {
        // Any nonzero value is true; getColumnIndexOrThrow throws IllegalArgumentException if the
        // column is missing.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }
}
