package product.clicklabs.jugnoo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import product.clicklabs.jugnoo.white.R;

/**
 * Singleton wrapper around a single writable SQLite connection.
 */
public class Database {

    private SQLiteDatabase database;
    private static String dbName;
    private DbHelper dbHelper;
    private static Database instance;


    /**
     * dbName must be set before DbHelper is built, because the helper's constructor reads it
     * through getDbName().
     */
    private Database(Context context) {
        dbName = context.getString(R.string.db_name);
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
        createSchema(database);
    }

    private static void createSchema(SQLiteDatabase db) {
        // Runs on every open, so the email suggestions table never survives.
        db.execSQL(" DROP TABLE IF EXISTS table_email_suggestions;");

        String qq = " CREATE TABLE IF NOT EXISTS table_previous_path (slat REAL NOT NULL," +
                "slng REAL NOT NULL," +
                "dlat REAL NOT NULL," +
                "dlng REAL NOT NULL);";
        db.execSQL(qq);

    }

    /**
     * If the cached connection has been closed, a new instance reopens it. This is not
     * synchronized.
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

    private static class DbHelper extends SQLiteOpenHelper {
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
            onCreate(db);
        }
    }


}
