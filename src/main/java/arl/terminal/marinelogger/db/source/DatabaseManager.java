/*
 * Keeps one process-wide SQLiteOpenHelper, set by initializeInstance, and hands its writable
 * database to every caller.
 */
package arl.terminal.marinelogger.db.source;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's one database helper, so that every repository works on the same connection.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final SQLiteOpenHelper databaseHelper;

    private DatabaseManager(SQLiteOpenHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper databaseHelper) {
        // A second call replaces the earlier instance; before the first call, getInstance returns
        // null.
        instance = new DatabaseManager(databaseHelper);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        // The helper opens, and if needed creates, the database on first use and returns the same
        // open database afterwards.
        return databaseHelper.getWritableDatabase();
    }
}
