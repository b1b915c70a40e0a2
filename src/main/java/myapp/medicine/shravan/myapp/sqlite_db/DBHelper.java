/*
 * Keeps the signed-in user in USER_TABLE of database DB1. addData inserts a row at sign-in,
 * getUserDetail reads the newest row back, and deleteUserTable clears every row at logout.
 */
package myapp.medicine.shravan.myapp.sqlite_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Table of the signed-in user, filled at sign-in and emptied at logout. Every column except ID is
 * TEXT.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop the table, so any stored user is lost.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DB_NAME = "DB1";

    // User Table name
    private static final String TABLE_NAME = "USER_TABLE";

    // User Table keys
    private static final String KEY_ID = "ID";
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_NAME = "NAME";

    public DBHelper(Context context)
    {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is INTEGER PRIMARY KEY, so SQLite assigns it on insert with a value above the current
        // highest, which getUserDetail relies on.
        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_USER_ID + " TEXT,"
                + KEY_NAME + " TEXT )";
        db.execSQL(CREATE_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    //Adding the signed-in user into DataBase
    public void addData(String USER_ID, String NAME)
    {
        // Each call adds a row and keeps earlier ones, so two sign-ins without a logout leave two
        // users stored.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, USER_ID);
        values.put(KEY_NAME, NAME);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Returns the user id of the user stored last, or "" when nobody is signed in.
     */
    public String getUserDetail()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Sorts by ID descending with limit "1", so only the newest row is read; rows 1 and 2 give
        // row 2's USER_ID.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_USER_ID}, null, null, null, null,
                KEY_ID + " DESC", "1");
        // An empty table gives "", which the logout test checks for.
        String user_id = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        db.close();
        return user_id;
    }

    public void deleteUserTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row.
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
