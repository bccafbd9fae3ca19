/*
 * Exposes the inbox message table through a content provider with two URI forms: the whole table,
 * and one row addressed by its numeric id. Each operation first matches the URI. For the
 * single-row form, the caller's selection is ANDed with an _id test, and the id is appended to the
 * selection arguments. A nested SQLiteOpenHelper creates the table and migrates older schema
 * versions. Writes notify observers of the URI, and queries register that URI on the returned
 * cursor so it can refresh. Database calls go through instrumentation wrappers rather than
 * straight to SQLiteDatabase.
 */
package com.library.inbox;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class InboxContentProvider extends ContentProvider {

    private static final String TAG = "InboxContentProvider";

    /**
     * Built once in the static block from InboxMetaData.AUTHORITY, so it follows whichever
     * authority was resolved at class load.
     */
    private static final UriMatcher mUriMatcher;
    /**
     * Match codes: 1 for the table path, 2 for the table path followed by a numeric segment.
     */
    private static final int INBOX_DATA_ALL = 1, INBOX_DATA_ONE = 2;
    private InboxDBHelper mDbHelper;

    /**
     * Maps each exposed column to itself and is set on the query builder, so projections are
     * resolved against these names and a null projection selects all of them.
     */
    private static final HashMap<String, String> mInboxColumnProjectionMap;

    static {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(InboxMetaData.AUTHORITY, "inbox", INBOX_DATA_ALL);
        // The "#" wildcard matches digits only: "inbox/42" gives INBOX_DATA_ONE, while "inbox/abc"
        // gives NO_MATCH and every operation throws.
        mUriMatcher.addURI(InboxMetaData.AUTHORITY, "inbox/#", INBOX_DATA_ONE);

        mInboxColumnProjectionMap = new HashMap<>();
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.ID, InboxMetaData.InboxTable.ID);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.IDENTIFIER, InboxMetaData.InboxTable.IDENTIFIER);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.CAMPAIGN_ID, InboxMetaData.InboxTable.CAMPAIGN_ID);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.MSG_ID, InboxMetaData.InboxTable.MSG_ID);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.MSG_TITLE, InboxMetaData.InboxTable.MSG_TITLE);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.MSG_BODY, InboxMetaData.InboxTable.MSG_BODY);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.MSG_CATEGORY, InboxMetaData.InboxTable.MSG_CATEGORY);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.MSG_IMG_URL, InboxMetaData.InboxTable.MSG_IMG_URL);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.PRIORITY, InboxMetaData.InboxTable.PRIORITY);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.TAG, InboxMetaData.InboxTable.TAG);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.ACTION, InboxMetaData.InboxTable.ACTION);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.CREATED_AT, InboxMetaData.InboxTable.CREATED_AT);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.VALID_FROM, InboxMetaData.InboxTable.VALID_FROM);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.VALID_TILL, InboxMetaData.InboxTable.VALID_TILL);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.UPDATED_AT, InboxMetaData.InboxTable.UPDATED_AT);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.READ_AT, InboxMetaData.InboxTable.READ_AT);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.DELETED_AT, InboxMetaData.InboxTable.DELETED_AT);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.SYNCED_AT, InboxMetaData.InboxTable.SYNCED_AT);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.CTA, InboxMetaData.InboxTable.CTA);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.EXTRA_PARAMS, InboxMetaData.InboxTable.EXTRA_PARAMS);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.METRIC_DELIVERED, InboxMetaData.InboxTable.METRIC_DELIVERED);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.METRIC_READ, InboxMetaData.InboxTable.METRIC_READ);
        mInboxColumnProjectionMap.put(InboxMetaData.InboxTable.METRIC_MEDIA_VIEWED, InboxMetaData.InboxTable.METRIC_MEDIA_VIEWED);
    }

    public InboxContentProvider() {

    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the file; the first getWritableDatabase or
        // getReadableDatabase call opens it and runs onCreate or onUpgrade.
        mDbHelper = new InboxDBHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        switch (mUriMatcher.match(uri)) {
            case INBOX_DATA_ALL:
                // The caller's selection passes straight through, and a null selection deletes
                // every row in the table.
                count = SQLiteInstrumentation.delete(db, InboxMetaData.InboxTable.TABLE_NAME, selection, selectionArgs);
                break;
            case INBOX_DATA_ONE:
                String rowIdString = uri.getPathSegments().get(1);
                String[] where;
                // With a selection, the id is appended after the caller's args so it binds to the
                // trailing _id placeholder. If those args are null, only the id is bound. Example:
                // "tag = ?" with ["x"] and id 42 gives ["x", "42"].
                if (!TextUtils.isEmpty(selection)) {
                    where = new String[]{rowIdString};
                    String[] selArgs = concatElementToArray(selectionArgs, rowIdString);
                    if (selArgs != null) {
                        where = selArgs;
                    }
                } else {
                    where = new String[]{rowIdString};
                }
                // Example: the selection "tag = ?" becomes "(tag = ?)  AND _id = ?". The
                // parentheses keep an OR inside the caller's clause from bypassing the id test.
                String whereClause = (!TextUtils.isEmpty(selection) ? "(" + selection + ")  AND " : "")
                        + InboxMetaData.InboxTable.ID + " = ?";

                count = SQLiteInstrumentation.delete(db, InboxMetaData.InboxTable.TABLE_NAME, whereClause, where);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers of the request URI are notified after any matched delete, including one that
        // removed 0 rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        String contentType;
        // Returns the directory type for the table URI and the item type for a single-row URI; any
        // other URI throws.
        switch (mUriMatcher.match(uri)) {
            case INBOX_DATA_ALL:
                contentType = InboxMetaData.CONTENT_TYPE_INBOX_ALL;
                break;
            case INBOX_DATA_ONE:
                contentType = InboxMetaData.CONTENT_TYPE_INBOX_ONE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return contentType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are accepted only on the table URI, and a row URI is rejected before the
        // database is opened.
        if (mUriMatcher.match(uri) != INBOX_DATA_ALL) {
            throw new IllegalArgumentException(" Unknown URI: " + uri);
        }

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        long id;
        id = SQLiteInstrumentation.insertOrThrow(db, InboxMetaData.InboxTable.TABLE_NAME, null, values);
        Uri contentUri = ContentUris.withAppendedId(InboxMetaData.CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(contentUri, null);
        return contentUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (mUriMatcher.match(uri)) {
            case INBOX_DATA_ALL:
                qb.setTables(InboxMetaData.InboxTable.TABLE_NAME);
                qb.setProjectionMap(mInboxColumnProjectionMap);
                break;
            case INBOX_DATA_ONE:
                qb.setTables(InboxMetaData.InboxTable.TABLE_NAME);
                qb.setProjectionMap(mInboxColumnProjectionMap);

                // Follows the same AND-with-_id pattern as delete, but takes the id from the last
                // path segment and reuses the selection and selectionArgs variables for the query
                // below.
                String selectionClause = null;
                String[] selectionArr = null;
                if (TextUtils.isEmpty(selection)) {
                    selectionClause = InboxMetaData.InboxTable.ID + " = ?";
                } else {
                    selectionClause = "(" + selection + ") AND " + InboxMetaData.InboxTable.ID + " = ?";
                }

                if (selectionArgs != null) {
                    // The id is always placed last to match the trailing placeholder: args ["x"]
                    // with id 5 become ["x", "5"].
                    selectionArr = concatElementToArray(selectionArgs, uri.getLastPathSegment());
                } else {
                    selectionArr = new String[]{uri.getLastPathSegment()};
                }

                selection = selectionClause;
                selectionArgs = selectionArr;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Opened only after the URI check, so an unknown URI throws without opening the database.
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        // No GROUP BY or HAVING is used, and a null sortOrder leaves the row order to SQLite.
        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor registers for the request URI and its descendants, so a cursor on the table
        // URI also sees changes reported on row URIs such as the one insert announces.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int count = 0;

        switch (mUriMatcher.match(uri)) {
            case INBOX_DATA_ALL:
                count = SQLiteInstrumentation.update(db, InboxMetaData.InboxTable.TABLE_NAME, values, selection, selectionArgs);
                break;
            case INBOX_DATA_ONE:

                // For the inbox/# path, the last segment is the same id that delete reads from
                // segment 1.
                String rowIdString = uri.getLastPathSegment();
                String[] where;
                // Uses the same binding rule as delete: with a selection, the id follows the
                // caller's args, and it stands alone when those args are null.
                if (!TextUtils.isEmpty(selection)) {
                    String[] newStringArr = new String[]{rowIdString};
                    String[] selArgs = concatElementToArray(selectionArgs, rowIdString);
                    if (selArgs != null) {
                        where = selArgs;
                    } else {
                        where = newStringArr;
                    }

                } else {
                    where = new String[]{rowIdString};
                }
                String whereClause = (!TextUtils.isEmpty(selection) ? "(" + selection + ")  AND " : "")
                        + InboxMetaData.InboxTable.ID + " = ?";

                count = SQLiteInstrumentation.update(db, InboxMetaData.InboxTable.TABLE_NAME, values, whereClause, where);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Like delete, observers are notified whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns a new array holding arr followed by element, so ["a"] plus "9" gives ["a", "9"];
     * returns null when arr is null, and callers check for that.
     */
    private String[] concatElementToArray(String[] arr, String element) {
        String[] returnArray = null;
        if (arr != null) {
            List<String> list = new ArrayList<>(Arrays.asList(arr));
            list.add(element);
            returnArray = list.toArray(new String[list.size()]);
        }
        return returnArray;
    }

    /**
     * Owns the on-disk schema: a new database gets the full current table, while older ones are
     * brought forward by ALTER TABLE steps.
     */
    private static class InboxDBHelper extends SQLiteOpenHelper {

        /**
         * Holds the complete schema at the current version, so a fresh install needs no
         * migrations; a new column has to appear both here and in an upgrade step. Here cta and
         * the metric columns have no DEFAULT, so omitted values are NULL, whereas the upgrade
         * steps give 0 and 2.
         */
        private static final String SQL_QUERY_CREATE = "CREATE TABLE IF NOT EXISTS " + InboxMetaData.InboxTable.TABLE_NAME + " (" +
                InboxMetaData.InboxTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                InboxMetaData.InboxTable.IDENTIFIER + " TEXT, " +
                InboxMetaData.InboxTable.MSG_ID + " TEXT, " +
                InboxMetaData.InboxTable.CAMPAIGN_ID + " TEXT, " +
                InboxMetaData.InboxTable.MSG_TITLE + " TEXT, " +
                InboxMetaData.InboxTable.MSG_BODY + " TEXT, " +
                InboxMetaData.InboxTable.MSG_CATEGORY + " TEXT, " +
                InboxMetaData.InboxTable.MSG_IMG_URL + " TEXT, " +
                InboxMetaData.InboxTable.PRIORITY + " TEXT, " +
                InboxMetaData.InboxTable.TAG + " TEXT, " +
                InboxMetaData.InboxTable.ACTION + " TEXT, " +
                InboxMetaData.InboxTable.CREATED_AT + " REAL, " +
                InboxMetaData.InboxTable.VALID_FROM + " REAL, " +
                InboxMetaData.InboxTable.VALID_TILL + " REAL, " +
                InboxMetaData.InboxTable.UPDATED_AT + " REAL, " +
                InboxMetaData.InboxTable.READ_AT + " REAL, " +
                InboxMetaData.InboxTable.DELETED_AT + " REAL, " +
                InboxMetaData.InboxTable.SYNCED_AT + " REAL, " +
                InboxMetaData.InboxTable.CTA + " INTEGER, " +
                InboxMetaData.InboxTable.METRIC_DELIVERED + " INTEGER, " +
                InboxMetaData.InboxTable.METRIC_READ + " INTEGER, " +
                InboxMetaData.InboxTable.METRIC_MEDIA_VIEWED + " INTEGER, " +
                InboxMetaData.InboxTable.EXTRA_PARAMS + " TEXT" + ");";


        public InboxDBHelper(Context context) {
            // Passing DATABASE_VERSION_CURRENT (3) makes SQLiteOpenHelper call onCreate for a new
            // file and onUpgrade when the stored version is lower.
            super(context, InboxMetaData.DATABASE_NAME, null, InboxMetaData.DATABASE_VERSION_CURRENT);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            SQLiteInstrumentation.execSQL(db, SQL_QUERY_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogInstrumentation.d(TAG, "onUpgrade called with newVersion " + newVersion + " and oldVer " + oldVersion);
            // From version 1 both steps run, oldest first; from version 2 only the metric step
            // runs; any other old version changes nothing.
            switch (oldVersion) {
                case InboxMetaData.DATABASE_VERSION_INITIAL:
                    alterTableForV2_RICH_NOTIF(db);
                    alterTableForV3_METRIC(db);
                    break;
                case InboxMetaData.DATABASE_VERSION_RICH_NOTIF:
                    alterTableForV3_METRIC(db);
                    break;
            }
        }

        void alterTableForV2_RICH_NOTIF(SQLiteDatabase db) {
            // Example: at 1,000,000 s since the epoch this gives 1,000,000 + 2,592,000 =
            // 3,592,000.
            long updateValidTill = System.currentTimeMillis() / 1000L + 2592000L;//30 days from now, in seconds
            String query = "ALTER TABLE " + InboxMetaData.InboxTable.TABLE_NAME +
                    " ADD COLUMN " + InboxMetaData.InboxTable.CTA + " INTEGER DEFAULT 0";
            SQLiteInstrumentation.execSQL(db, query);

            // With no WHERE clause, every existing row gets the same expiry, which PurgeService
            // later compares against the current time in seconds.
            query = "UPDATE " + InboxMetaData.InboxTable.TABLE_NAME + " SET " +
                    InboxMetaData.InboxTable.VALID_TILL + " =  " + updateValidTill;
            SQLiteInstrumentation.execSQL(db, query);
        }

        void alterTableForV3_METRIC(SQLiteDatabase db) {
            // Existing rows receive 2 in each of the three metric columns; 2 is also the value of
            // InboxMetaData.SENT.
            String query = "ALTER TABLE " + InboxMetaData.InboxTable.TABLE_NAME +
                    " ADD COLUMN " + InboxMetaData.InboxTable.METRIC_DELIVERED + " INTEGER DEFAULT 2";
            SQLiteInstrumentation.execSQL(db, query);

            query = "ALTER TABLE " + InboxMetaData.InboxTable.TABLE_NAME +
                    " ADD COLUMN " + InboxMetaData.InboxTable.METRIC_READ + " INTEGER DEFAULT 2";
            SQLiteInstrumentation.execSQL(db, query);

            query = "ALTER TABLE " + InboxMetaData.InboxTable.TABLE_NAME +
                    " ADD COLUMN " + InboxMetaData.InboxTable.METRIC_MEDIA_VIEWED + " INTEGER DEFAULT 2";
            SQLiteInstrumentation.execSQL(db, query);
        }
    }

}
