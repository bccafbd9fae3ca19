/*
 * Stores inbox entries in one SQLite table keyed by entity id. openDB opens a single writable
 * connection, and every read and write then uses it. Each insert and each list read first deletes
 * rows whose valid_to is before the current time in milliseconds. An insert replaces any row with
 * the same id, stamps it with the insert time, then trims the table to mMaxCount rows. Lists come
 * back with the newest insert first.
 */
package com.lorvinor.connect.inbox;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lorvinor.customer.app.OLog;

import java.util.ArrayList;
import java.util.List;

public class InboxDatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "InboxDb";

    // Table Name
    private static final String TABLE_INBOX = "inbox_table";

    // table Column names
    private static final String KEY_ENTITY_ID = "entity_id";
    public static final String KEY_VALID_FROM = "valid_from";
    public static final String KEY_VALID_TO = "valid_to";
    private static final String KEY_DETAIL = "details";
    public static final String KEY_TYPE = "type";
    private static final String KEY_TIMESTAMP = "timestamp";

    /**
     * This is static, so setMaxCount changes the limit for every helper in the process.
     */
    private static int mMaxCount = 10;

    // Table create statements
    private static final String CREATE_TABLE_INBOX =
            "CREATE TABLE if not exists "
                    + TABLE_INBOX
                    + "("
                    + KEY_ENTITY_ID
                    + " TEXT PRIMARY KEY,"
                    + KEY_VALID_FROM
                    + " INTEGER NOT NULL,"
                    + KEY_VALID_TO
                    + " INTEGER NOT NULL,"
                    + KEY_DETAIL
                    + " TEXT NOT NULL,"
                    + KEY_TYPE
                    + " TEXT NOT NULL,"
                    + KEY_TIMESTAMP + " INTEGER NOT NULL"
                    + ")";

    /**
     * Stays null until openDB runs. Every query, delete and replace call passes this connection.
     */
    SQLiteDatabase db;

    public InboxDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs the create statement through New Relic's SQLiteInstrumentation.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, CREATE_TABLE_INBOX);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }

    public void openDB() {
        db = getWritableDbWithRetry();
    }

    /**
     * Calls getWritableDatabase a second time if the first attempt throws SQLiteException. An
     * exception from the second attempt reaches the caller.
     */
    private SQLiteDatabase getWritableDbWithRetry() throws SQLiteException {
        SQLiteDatabase sqLiteDatabase;
        try {
            OLog.w("Inbox 1st attempt try");
            sqLiteDatabase = getWritableDatabase();
            OLog.w("Inbox 1st attempt success");
        } catch (SQLiteException exception) {
            OLog.w("Inbox  2nd attempt try");
            sqLiteDatabase = getWritableDatabase();
            OLog.w("Inbox  2nd attempt success");
        }
        return sqLiteDatabase;
    }

    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    public List<InboxEntity> getInboxList() {
        deleteExpiredEntries();
        List<InboxEntity> list = new ArrayList<>();
        final Cursor cursor;
        // Ordering by insert time descending puts the most recently inserted or replaced entry
        // first.
        cursor = SQLiteInstrumentation.query(db, TABLE_INBOX, new String[]{"*"}, null, null, null, null, KEY_TIMESTAMP + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                InboxEntity entity = new InboxEntity();
                // Each column index is looked up by name, so the all-columns projection can come
                // back in any order.
                entity.entityId = cursor.getString(cursor.getColumnIndex(KEY_ENTITY_ID));
                entity.validFrom = cursor.getLong(cursor.getColumnIndex(KEY_VALID_FROM));
                entity.validTo = cursor.getLong(cursor.getColumnIndex(KEY_VALID_TO));
                entity.details = cursor.getString(cursor.getColumnIndex(KEY_DETAIL));
                entity.type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                list.add(entity);
            }
            cursor.close();
        }
        return list;
    }

    private void deleteExpiredEntries() {
        // Compares valid_to against the current epoch milliseconds, so validTo must use that unit.
        // A row whose valid_to equals the current time survives this pass.
        SQLiteInstrumentation.delete(db, TABLE_INBOX, KEY_VALID_TO + "<?", new String[]{String.valueOf(System.currentTimeMillis())});
    }

    /**
     * Deletes the rows holding the oldest timestamps when the count exceeds mMaxCount, one
     * timestamp per row over the limit. With the default of 10, the 11th row removes the oldest and
     * leaves 10. Rows that share a removed timestamp are removed together.
     */
    private void handleOverflow() {
        final Cursor cursor;
        cursor = SQLiteInstrumentation.rawQuery(db, String.format("select count(*) from %s", TABLE_INBOX), null);
        if (cursor != null) {
            final int count;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                if (count > mMaxCount) {
                    // Worked example: with 12 rows and a limit of 10, the subquery picks the 2
                    // smallest timestamps, and every row carrying either timestamp is deleted.
                    SQLiteInstrumentation.delete(db, TABLE_INBOX, KEY_TIMESTAMP + " in (select " + KEY_TIMESTAMP + " from " + TABLE_INBOX + " order by " + KEY_TIMESTAMP + " limit " + (count - mMaxCount) + ")", null);
                }
            }
            cursor.close();
        }
    }

    public void flushAll() {
        SQLiteInstrumentation.delete(db, TABLE_INBOX, null, null);
    }

    public void insert(final String type, final String entityId, final Long validFrom, final Long validTo, final String detail) {
        deleteExpiredEntries();
        ContentValues contentValues = new ContentValues();
        // A null validFrom, validTo, detail or type violates the NOT NULL columns in the schema.
        contentValues.put(KEY_ENTITY_ID, entityId);
        contentValues.put(KEY_VALID_FROM, validFrom);
        contentValues.put(KEY_VALID_TO, validTo);
        contentValues.put(KEY_DETAIL, detail);
        contentValues.put(KEY_TYPE, type);
        // The insert time, not validFrom, drives both the list order and which rows an overflow
        // removes.
        contentValues.put(KEY_TIMESTAMP, System.currentTimeMillis());

        // Replace removes any row with the same entity_id first. Re-inserting an id therefore
        // refreshes its timestamp instead of adding a second row.
        SQLiteInstrumentation.replace(db, TABLE_INBOX, null, contentValues);
        // Trimming runs after the write so the new row is counted. The new row holds the newest
        // timestamp, so it is the last to be removed.
        handleOverflow();
    }

    public void setMaxCount(int count) {
        mMaxCount = count;
    }

}
