/*
 * Keeps one shared SQLite connection, opened through a private SQLiteOpenHelper, holding saved
 * path rows and per-engagement driver positions and tracking log lines. getInstance hands out the
 * shared object and builds a new one when the held connection has been closed. The schema is
 * applied by the helper on create or upgrade and also by the constructor on every build, so the
 * tables exist whatever the stored version. Each CREATE uses IF NOT EXISTS and keeps existing
 * rows, but the email-suggestion table is dropped on every pass. Engagement rows are inserted,
 * read back as JSON arrays, listed and deleted by engagement id.
 */
package product.clicklabs.jugnoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * The constructor is private, so instances come only from getInstance.
 */
public class Database {

    /**
     * The open connection; getInstance checks isOpen on it to decide whether to rebuild.
     */
    private SQLiteDatabase database;
    /**
     * Static because DbHelper's constructor reads it through getDbName.
     */
    private static String dbName;
    private DbHelper dbHelper;
    private static Database instance;


    private Database(Context context) {
        // Must come before new DbHelper, whose super call reads dbName; in the reverse order the
        // helper would get null, which SQLiteOpenHelper treats as an in-memory database.
        dbName = context.getString(R.string.db_name);
        dbHelper = new DbHelper(context);
        // Opening for writing runs onCreate or onUpgrade when needed.
        database = dbHelper.getWritableDatabase();
        // Applied again on every build so the tables exist even when the stored version already
        // matches DB_VERSION.
        createSchema(database);
    }

    private static void createSchema(SQLiteDatabase db) {
        // Runs on every schema pass, so this table never survives a build of this class.
        db.execSQL(" DROP TABLE IF EXISTS table_email_suggestions;");

        String qq = " CREATE TABLE IF NOT EXISTS table_previous_path (slat REAL NOT NULL," +
                "slng REAL NOT NULL," +
                "dlat REAL NOT NULL," +
                "dlng REAL NOT NULL);";
        db.execSQL(qq);

        // Per-engagement tracking data that TrackingLogHelper writes to log files for upload.
        db.execSQL(" CREATE TABLE IF NOT EXISTS table_driver_locations (engagement_id INTEGER NOT NULL,"
                + "latitude REAL NOT NULL, longitude REAL NOT NULL, time TEXT);");
        db.execSQL(" CREATE TABLE IF NOT EXISTS table_tracking_logs (engagement_id INTEGER NOT NULL, log TEXT);");
    }

    /**
     * Builds the instance on first use and again whenever the held connection was closed;
     * otherwise returns the same object.
     */
    public static Database getInstance(Context context) {
        if (instance == null) {
            instance = new Database(context);
        } else if (!instance.database.isOpen()) {
            instance = null;
            instance = new Database(context);
        }
        return instance;
    }

    static String getDbName() {
        return dbName;
    }

    static void ensureSchema(SQLiteDatabase db) {
        createSchema(db);
    }

    public void clearPreviousPaths() {
        database.delete("table_previous_path", null, null);
    }

    /** Driver positions kept for an engagement: [{"latitude", "longitude", "time"}, ...]. */
    public JSONArray getDriverLocations(int engagementId) throws Exception {
        JSONArray locations = new JSONArray();
        Cursor cursor = database.query("table_driver_locations", new String[]{"latitude", "longitude", "time"},
                "engagement_id = ?", new String[]{String.valueOf(engagementId)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                JSONObject location = new JSONObject();
                location.put("latitude", cursor.getDouble(0));
                location.put("longitude", cursor.getDouble(1));
                location.put("time", cursor.getString(2));
                locations.put(location);
            }
        } finally {
            // Closed in finally so an exception while building the JSON does not leave the cursor
            // open; the other queries close theirs the same way.
            cursor.close();
        }
        return locations;
    }

    /** Tracking log lines kept for an engagement. */
    public JSONArray getTrackingLogs(int engagementId) {
        JSONArray logs = new JSONArray();
        Cursor cursor = database.query("table_tracking_logs", new String[]{"log"},
                "engagement_id = ?", new String[]{String.valueOf(engagementId)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                logs.put(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return logs;
    }

    /** A driver position received for an engagement, kept until TrackingLogHelper saves the engagement's log. */
    public void insertDriverLocation(int engagementId, double latitude, double longitude, String time) {
        ContentValues values = new ContentValues();
        values.put("engagement_id", engagementId);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("time", time);
        database.insert("table_driver_locations", null, values);
    }

    /** A tracking log line received for an engagement, kept until TrackingLogHelper saves the engagement's log. */
    public void insertTrackingLog(int engagementId, String log) {
        ContentValues values = new ContentValues();
        values.put("engagement_id", engagementId);
        values.put("log", log);
        database.insert("table_tracking_logs", null, values);
    }

    public void deleteDriverLocations(int engagementId) {
        database.delete("table_driver_locations", "engagement_id = ?", new String[]{String.valueOf(engagementId)});
    }

    public void deleteTrackingLogs(int engagementId) {
        database.delete("table_tracking_logs", "engagement_id = ?", new String[]{String.valueOf(engagementId)});
    }

    /** The engagements that have tracking logs. */
    public ArrayList<Integer> getTrackingEngagementIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // distinct is true, so each engagement id appears once however many log lines it has; with
        // no ORDER BY, the order is whatever SQLite returns.
        Cursor cursor = database.query(true, "table_tracking_logs", new String[]{"engagement_id"},
                null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        /**
         * Raising this runs onUpgrade, which only reapplies the IF NOT EXISTS schema, so existing
         * rows stay.
         */
        private static final int DB_VERSION = 2;


        public DbHelper(Context context) {
            super(context, Database.getDbName(), null, DB_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {

            Database.ensureSchema(sqLiteDatabase);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            // Upgrade reuses create and ignores both version numbers.
            onCreate(db);
        }
    }


}
