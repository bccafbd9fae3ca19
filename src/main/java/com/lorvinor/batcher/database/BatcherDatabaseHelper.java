/*
 * Stores outgoing HTTP requests in an SQLite table so they can be sent later in groups. Callers
 * call openDB first, which fills the shared db field that every query and update then uses. Rows
 * are inserted as NEW. batchPendingRequests groups NEW or FAILED rows by url into chunks of up to
 * 50 and tags each chunk with a random request_id and SENDING status. readRequestsForRequestID
 * then joins a chunk's bodies into one JSON array payload, and later calls either change that
 * request_id's status or delete its rows.
 */
package com.lorvinor.batcher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lorvinor.batcher.Batcher;
import com.lorvinor.batcher.helper.FormattingUtils;
import com.lorvinor.batcher.models.BatchRequestObject;
import com.lorvinor.batcher.models.BatchedObject;
import com.lorvinor.customer.app.OLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to talk to local sqlite database on device.
 */
public class BatcherDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade run on existing installs, and its switch must gain a case
     * for the previous version or it throws.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "ConnectDb";

    private static final String TABLE_REQUEST = "request";

    private static final String KEY_ID = "id";
    private static final String KEY_REQUEST_ID = "request_id";
    private static final String KEY_URL_ID = "url_id";
    private static final String KEY_URL = "url";
    private static final String KEY_METHOD = "method";
    private static final String KEY_DATA = "data";
    private static final String KEY_STATUS = "status";
    private static final String KEY_IS_IMMEDIATE = "is_immediate";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_IS_COMPRESSED = "is_compressed";

    /**
     * Max limit of data can be stored in database. If this limit is reached, all but the 100 newest entries are deleted.
     */
    private static final int MAX_LIMIT = 5000;

    /**
     * Runs after each insert: once the table holds more than MAX_LIMIT rows, it deletes every row
     * except the 100 with the highest id. For example, inserting the 5001st row leaves rows 4902
     * to 5001. Deletes done by the class's methods never fire it.
     */
    private static final String DELETE_TRIGGER = "CREATE TRIGGER IF NOT EXISTS delete_trigger AFTER INSERT ON "
            + TABLE_REQUEST + " WHEN (SELECT COUNT(*) FROM " + TABLE_REQUEST + ") > " + MAX_LIMIT + " BEGIN "
            + "delete From " + TABLE_REQUEST + " where " + KEY_ID + " not in(select " + KEY_ID + " from "
            + TABLE_REQUEST + " order by " + KEY_ID + " desc limit 100); END;";

    /**
     * Maximun number of request to send to server to be clubbed in one request.
     */
    private static final int BATCHED_DATA_LIMIT = 50;

    /**
     * The column order is id, request_id, url, url_id, method, data, status, is_immediate,
     * created_at, is_compressed. Each %s before a type is filled in this order, so any new column
     * needs both a placeholder and an argument in the same position.
     */
    private static final String CREATE_TABLE_REQUEST = String.format(Locale.ENGLISH, "CREATE TABLE if not exists %s(" +
            "%s INTEGER PRIMARY KEY AUTOINCREMENT," +
            "%s TEXT," +
            "%s TEXT," +
            "%s INTEGER, %s TEXT," +
            "%s TEXT," +
            "%s INTEGER," +
            "%s INTEGER," +
            "%s INTEGER," +
            "%s INTEGER DEFAULT 0)",
            TABLE_REQUEST,
            KEY_ID,
            KEY_REQUEST_ID,
            KEY_URL,
            KEY_URL_ID,
            KEY_METHOD,
            KEY_DATA,
            KEY_STATUS,
            KEY_IS_IMMEDIATE,
            KEY_CREATED_AT,
            KEY_IS_COMPRESSED);


    /**
     * Shared by every query method; it is null until openDB runs, so calls made before that have
     * no database to use.
     */
    SQLiteDatabase db;

    public BatcherDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, CREATE_TABLE_REQUEST);
        SQLiteInstrumentation.execSQL(db, DELETE_TRIGGER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs onCreate first so the table and trigger exist either way: both statements use IF
        // NOT EXISTS and do nothing when the objects are already there.
        onCreate(db);

        switch (oldVersion) {
            case 1:
                // version 2 added KEY_IS_COMPRESSED column. Default value for column is 0.
                SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + TABLE_REQUEST + " add column " + KEY_IS_COMPRESSED + " INTEGER DEFAULT 0");
                // update default value for older migrated data also
                SQLiteInstrumentation.execSQL(db, "UPDATE " + TABLE_REQUEST + " SET " + KEY_IS_COMPRESSED + "=0" + " WHERE " + KEY_IS_COMPRESSED + " IS NULL");
                break;
            // Any starting version other than 1 is rejected instead of being left in an unknown
            // schema.
            default:
                throw new IllegalStateException("onUpgrade() with unknown oldVersion" + oldVersion);
        }
    }

    /**
     * Inserts single request into table.
     */
    public void insertIntoRequestTable(BatchRequestObject requestObject) {
        // Copies the object's fields into the private overload; request_id and url_id are not set
        // here.
        insertIntoRequestTable(requestObject.getUrl(),
                requestObject.getMethod(),
                requestObject.getData(),
                requestObject.getStatus(),
                requestObject.isImmediate(),
                requestObject.isCompressed());
    }

    /**
     * Inserts into table the request.
     * @param url url of the request
     * @param method POST or GET
     * @param data body of the request
     * @param status status of the request
     * @param isImmediate {@code true} - request will be sent immediately
     *                    {@code false} - request will be sent afetr some time to batch more requests.
     * @param isCompressed whether the request body is compressed
     */
    private void insertIntoRequestTable(String url, String method, String data, int status, boolean isImmediate, boolean isCompressed) {

        // The row is written with a null request_id until batching assigns one. The booleans are
        // stored as 1 or 0 because SQLite has no boolean type, and created_at is wall-clock
        // milliseconds.
        ContentValues cv = new ContentValues();
        cv.put(KEY_URL, url);
        cv.put(KEY_METHOD, method);
        cv.put(KEY_DATA, data);
        cv.put(KEY_STATUS, status);
        cv.put(KEY_IS_IMMEDIATE, (isImmediate ? 1 : 0));
        cv.put(KEY_CREATED_AT, System.currentTimeMillis());
        cv.put(KEY_IS_COMPRESSED, isCompressed ? 1 : 0);

        SQLiteInstrumentation.insert(db, TABLE_REQUEST, null, cv);
    }

    /**
     * Returns url mapped to a comma-separated list of ids, such as "3,7,9", for NEW or FAILED rows
     * flagged immediate; the list matches the form setRequestIdAndStatus accepts. It does not
     * change any status. It returns null only when the query yields no cursor, and an empty map
     * when no rows match.
     */
    public HashMap<String, String> getImmediateRequestMap() {
        Cursor cursor;
        String selectQuery = String.format(Locale.ENGLISH,
                "select %s, Group_Concat(id) from %s where (%s=%d OR %s=%d) AND %s=1 group by %s",
                KEY_URL,
                TABLE_REQUEST,
                KEY_STATUS,
                Batcher.Status.NEW.getStatus(),
                KEY_STATUS,
                Batcher.Status.FAILED.getStatus(),
                KEY_IS_IMMEDIATE,
                KEY_URL);

        cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, null);

        if (cursor != null) {
            HashMap<String, String> mapData = new HashMap<>();
            if (cursor.moveToFirst()) {
                do {
                    // The column is looked up by its literal expression name, so that name must
                    // match the select text exactly.
                    mapData.put(cursor.getString(cursor.getColumnIndex(KEY_URL)),
                            cursor.getString(cursor.getColumnIndex("Group_Concat(id)")));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return mapData;
        } else {
            return null;
        }
    }

    /**
     * Splits pending rows into batches of at most BATCHED_DATA_LIMIT per url and returns the new
     * request_ids, one per batch. It includes both immediate and non-immediate rows. The first
     * query counts the rows for each url; the loop then assigns them in chunks.
     */
    public List<String> batchPendingRequests() {
        HashMap<String, Integer> mapData = new HashMap<>();
        List<String> requestIds = new ArrayList<>();
        Cursor cursor;
        String selectQuery = String.format(Locale.ENGLISH,
                "select count(*),%s from %s where %s=%d OR %s=%d  group by %s",
                KEY_URL,
                TABLE_REQUEST,
                KEY_STATUS,
                Batcher.Status.NEW.getStatus(),
                KEY_STATUS,
                Batcher.Status.FAILED.getStatus(),
                KEY_URL);


        cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Rounds up, so a partial chunk still gets a batch: 120 rows gives ceil(2.4) =
                    // 3 batches of 50, 50 and 20.
                    int batchCount = (int) Math.ceil((double) cursor.getInt(cursor.getColumnIndex("count(*)")) / BATCHED_DATA_LIMIT);
                    mapData.put(cursor.getString(cursor.getColumnIndex(KEY_URL)), batchCount);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        for (Map.Entry<String, Integer> entry : mapData.entrySet()) {

            for (int i = 1; i <= entry.getValue(); i++) {

                // Each pass picks up to 50 ids that are still NEW or FAILED. This works only
                // because setRequestIdAndStatus marks the chosen rows SENDING before the next
                // pass. Without that step, every pass would pick the same rows again.
                selectQuery = String.format(Locale.ENGLISH,
                        "select Group_Concat(id) from " +
                                "(SELECT id from %s where (%s=%d OR %s=%d) AND %s=? LIMIT %d)",
                        TABLE_REQUEST,
                        KEY_STATUS,
                        Batcher.Status.NEW.getStatus(),
                        KEY_STATUS,
                        Batcher.Status.FAILED.getStatus(),
                        KEY_URL,
                        BATCHED_DATA_LIMIT);
                String[] selectionArgs = {entry.getKey()};
                cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, selectionArgs);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // A fresh UUID for each chunk ties that chunk's rows together for later
                        // reads, status changes and deletes.
                        String requestId = UUID.randomUUID().toString();
                        setRequestIdAndStatus(cursor.getString(cursor.getColumnIndex("Group_Concat(id)")), requestId);
                        requestIds.add(requestId);
                    }
                    cursor.close();
                }
            }
        }
        return requestIds;
    }


    /**
     * Puts every row back to NEW, including rows in SENDING. request_id is left as it is, so these
     * rows get a new id the next time batchPendingRequests runs.
     */
    public void resetAll() {
        ContentValues cv = new ContentValues();
        cv.put(KEY_STATUS, Batcher.Status.NEW.getStatus());

        SQLiteInstrumentation.update(db, TABLE_REQUEST, cv, null, null);
    }

    public void setRequestIdAndStatus(String ids, String requestId) {
        // The inner format builds the statement and turns %%s into %s; the outer format then drops
        // in the ids. For example, ids "3,7" gives "... WHERE id IN (3,7);". ids must already be a
        // comma-separated list of numbers, and requestId is placed inside single quotes.
        String updateQuery = String.format(Locale.ENGLISH,
                String.format(Locale.ENGLISH,
                        "UPDATE %s SET %s='%s' , %s= %d WHERE id IN (%%s);",
                        TABLE_REQUEST,
                        KEY_REQUEST_ID,
                        requestId,
                        KEY_STATUS,
                        Batcher.Status.SENDING.getStatus()),
                ids);
        SQLiteInstrumentation.execSQL(db, updateQuery);
    }

    /**
     * Changes the status of every row that shares this request_id, which means the whole batch at
     * once.
     */
    public void setStatusForRequestId(String requestId, Batcher.Status status) {
        String updateQuery = String.format(Locale.ENGLISH,
                "UPDATE %s SET %s = %d WHERE %s = '%s'",
                TABLE_REQUEST,
                KEY_STATUS,
                status.getStatus(),
                KEY_REQUEST_ID,
                requestId);
        SQLiteInstrumentation.execSQL(db, updateQuery);
    }

    /**
     * GROUP BY makes each request_id appear once. Rows never batched have a null request_id, so
     * when such rows have this status they add a single null entry to the list.
     */
    public List<String> getRequestIds(Batcher.Status status) {
        Cursor cursor;

        String selectQuery = String.format(Locale.ENGLISH,
                "select %s from %s where %s=%d group by %s",
                KEY_REQUEST_ID,
                TABLE_REQUEST,
                KEY_STATUS,
                status.getStatus(),
                KEY_REQUEST_ID);
        cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, null);

        ArrayList<String> requestIds = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    requestIds.add(cursor.getString(cursor.getColumnIndex(KEY_REQUEST_ID)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return requestIds;
    }

    public List<String> getRequestIds(ArrayList<String> urlList) {
        Cursor cursor;

        // Whatever FormattingUtils.toString returns is inserted directly after IN, so it must be a
        // parenthesised SQL list of quoted urls.
        String selectQuery = String.format(Locale.ENGLISH,
                "select %s from %s where %s in %s group by %s",
                KEY_REQUEST_ID,
                TABLE_REQUEST,
                KEY_URL,
                FormattingUtils.toString(urlList),
                KEY_REQUEST_ID);
        cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, null);

        ArrayList<String> requestIds = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    requestIds.add(cursor.getString(cursor.getColumnIndex(KEY_REQUEST_ID)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return requestIds;
    }

    /**
     * Builds the payload for one batch: each row's data is parsed as a JSON object and added to an
     * array. For example, rows {"a":1} and {"b":2} give the UTF-8 bytes of [{"a":1},{"b":2}]. A
     * row whose data does not parse is skipped.
     */
    public BatchedObject readRequestsForRequestID(String requestId) {
        Cursor cursor;
        String selectQuery = String.format(Locale.ENGLISH,
                "select %s,%s,%s,%s,%s from request where %s = ?", KEY_URL, KEY_URL_ID, KEY_METHOD, KEY_DATA, KEY_IS_COMPRESSED, KEY_REQUEST_ID);
        String[] selectionArgs = {requestId};
        cursor = SQLiteInstrumentation.rawQuery(db, selectQuery, selectionArgs);
        JSONArray jsonArray = new JSONArray();
        String url = "";
        int urlId = -1;
        int isCompressed = 0;
        String method = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // url, method, urlId and the compression flag are taken from each row in turn,
                    // so the last row's values are the ones kept. Batches are built per url, so
                    // all rows in one batch share the same url.
                    url = cursor.getString(cursor.getColumnIndex(KEY_URL));
                    method = cursor.getString(cursor.getColumnIndex(KEY_METHOD));
                    urlId = cursor.getInt(cursor.getColumnIndex(KEY_URL_ID));
                    isCompressed = cursor.getInt(cursor.getColumnIndex(KEY_IS_COMPRESSED));
                    try {
                        jsonArray.put(new JSONObject(cursor.getString(cursor.getColumnIndex(KEY_DATA))));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // An empty url means no row matched the request_id, and in that case the method returns
        // null.
        if (!TextUtils.isEmpty(url)) {
            byte[] payload = new byte[0];
            try {
                payload = JSONArrayInstrumentation.toString(jsonArray).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return new BatchedObject(requestId, url, urlId, method, payload, (isCompressed == 1));
        }
        return null;
    }


    public void deleteRequest(String requestId) {
        // Removes every row of the batch, usually after the batch has been handled.
        SQLiteInstrumentation.delete(db, TABLE_REQUEST, KEY_REQUEST_ID + "=?", new String[]{requestId});
    }

    public void deleteRequestForUrl(String url) {
        SQLiteInstrumentation.delete(db, TABLE_REQUEST, KEY_URL + "=?", new String[]{url});
    }

    public void openDB() {
        // This must run before any other method, because they all read the db field.
        db = getWritableDbWithRetry();
    }

    /**
     * Opens a writable database, retrying once if the first attempt throws a {@link SQLiteException}.
     *
     * @return sqlite reference for writing into tables
     */
    private SQLiteDatabase getWritableDbWithRetry() throws SQLiteException {
        // The second attempt is not wrapped, so if it also fails, its SQLiteException goes to the
        // caller.
        SQLiteDatabase writableDatabase;
        try {
            OLog.w("Batcher 1st attempt try");
            writableDatabase = getWritableDatabase();
            OLog.w("Batcher 1st attempt success");
        } catch (SQLiteException e) {
            OLog.w("Batcher  2nd attempt try");
            writableDatabase = getWritableDatabase();
            OLog.w("Batcher  2nd attempt success");
        }
        return writableDatabase;
    }

    public void closeDB() {
        // getReadableDatabase normally returns the helper's cached open instance, so this closes
        // the database that openDB stored.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * Deletes every row for the url before inserting, so that url ends with only this one row,
     * whatever status the old rows had.
     */
    public void updateIntoTable(BatchRequestObject requestObject) {
        SQLiteInstrumentation.delete(db, TABLE_REQUEST, KEY_URL + "=?", new String[]{requestObject.getUrl()});
        insertIntoRequestTable(requestObject);
    }

    /**
     * Empties the table; the trim trigger reacts only to inserts, so it is not involved here.
     */
    public void flushAll() {
        SQLiteInstrumentation.delete(db, TABLE_REQUEST, null, null);
    }
}
