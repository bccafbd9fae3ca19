/*
 * Keeps in-app campaigns in a local SQLite database as two tables keyed by campaign id: rule rows
 * holding a validity window, event name, JSON rules and priority, and detail rows holding JSON
 * content and a remaining show count. The query and write methods all use the db field, so
 * openDB() must run before them. An event is matched against its active rules in priority order,
 * and the matching campaign's detail is parsed from JSON. Each recorded show lowers the count
 * until the campaign is deleted. Expired rules, and details left with no rules, are purged
 * separately, and flushAll empties both tables.
 */
package com.lorvinor.connect.inapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lorvinor.connect.inapp.models.Attribute;
import com.lorvinor.connect.inapp.models.CampaignDetail;
import com.lorvinor.connect.inapp.models.EventObject;
import com.lorvinor.connect.inapp.models.Trigger;
import com.lorvinor.customer.app.OLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InAppDatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = "InAppDatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "InAppDb";

    // Table Names
    private static final String TABLE_CAMPAIGN_RULES = "campaign_rules";
    private static final String TABLE_CAMPAIGN_DETAIL = "campaign_detail";

    // Common column names
    private static final String KEY_ID = "id";
    private static final String KEY_CAMPAIGN_ID = "campaign_id";
    private static final String KEY_CREATED_AT = "created_at";

    // Campaign Detail Column names
    private static final String KEY_NAME = "name";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DETAIL = "details";
    private static final String KEY_FREQUENCY_COUNT = "max_shows";
    private static final String KEY_CAMPAIGN_REQUEST_ID = "campaign_request_id";

    // Rules table column names
    private static final String KEY_FROM = "valid_from";
    private static final String KEY_TO = "valid_to";
    private static final String KEY_EVENT = "event_name";
    private static final String KEY_RULES = "event_rules";
    private static final String KEY_PRIORITY = "priority";
    /**
     * valid_from and valid_to hold epoch milliseconds and are compared with
     * System.currentTimeMillis() in the queries below.
     */
    private static final String CREATE_TABLE_CAMPAIGN_RULES = "CREATE TABLE if not exists " + TABLE_CAMPAIGN_RULES + "(" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CAMPAIGN_ID + " TEXT," + KEY_FROM + " INTEGER,"
            + KEY_TO + " INTEGER," + KEY_EVENT + " TEXT," + KEY_RULES + " TEXT," + KEY_PRIORITY + " INTEGER,"
            + KEY_CREATED_AT + " INTEGER" + ")";
    /**
     * details holds the campaign as JSON that getCampaign parses into CampaignDetail, and
     * max_shows is the remaining show count that updateCampaign lowers.
     */
    private static final String CREATE_TABLE_CAMPAIGN_DETAILS = "CREATE TABLE if not exists " + TABLE_CAMPAIGN_DETAIL + "(" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CAMPAIGN_ID + " TEXT," + KEY_CAMPAIGN_REQUEST_ID + " TEXT,"
            + KEY_NAME + " TEXT," + KEY_TYPE + " TEXT," + KEY_DETAIL + " TEXT,"
            + KEY_FREQUENCY_COUNT + " INTEGER," + KEY_CREATED_AT + " INTEGER" + ")";
    private static final int THRESHOLD_LIMIT = 5;
    /**
     * Set by openDB() and null until then; package-private and shared by every query and write
     * method.
     */
    SQLiteDatabase db;

    public InAppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both create statements run through New Relic's SQLiteInstrumentation.
        SQLiteInstrumentation.execSQL(db, CREATE_TABLE_CAMPAIGN_RULES);


        SQLiteInstrumentation.execSQL(db, CREATE_TABLE_CAMPAIGN_DETAILS);
    }

    // Upgrading Tables
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // create tables that don't exist yet
        onCreate(db);
    }

    /**
     * Rows are never deduplicated, so inserting a campaign twice leaves two rule rows, and
     * deleteAllData removes both.
     */
    public void insertIntoRulesTable(String campaignId, long validFrom, long validTo, String event, String rules, int priority) {
        ContentValues values = new ContentValues();
        values.put(KEY_CAMPAIGN_ID, campaignId);
        values.put(KEY_FROM, validFrom);
        values.put(KEY_TO, validTo);
        values.put(KEY_EVENT, event);
        values.put(KEY_RULES, rules);
        values.put(KEY_PRIORITY, priority);
        values.put(KEY_CREATED_AT, System.currentTimeMillis());
        SQLiteInstrumentation.insert(db, TABLE_CAMPAIGN_RULES, null, values);
    }

    public void insertIntoDetailTable(String campaignId, String campaignName, String campaignRequestId, String detail, int frequencyCount) {
        ContentValues values = new ContentValues();
        values.put(KEY_CAMPAIGN_ID, campaignId);
        values.put(KEY_NAME, campaignName);
        values.put(KEY_CAMPAIGN_REQUEST_ID, campaignRequestId);
        values.put(KEY_TYPE, "1");
        values.put(KEY_DETAIL, detail);
        values.put(KEY_CREATED_AT, System.currentTimeMillis());
        values.put(KEY_FREQUENCY_COUNT, frequencyCount);

        SQLiteInstrumentation.insert(db, TABLE_CAMPAIGN_DETAIL, null, values);
    }

    public void openDB() {
        db = getWritableDbWithRetry();
    }

    /**
     * Calls getWritableDatabase a second time after an SQLiteException; if the second call also
     * fails, its exception reaches openDB's caller.
     */
    private SQLiteDatabase getWritableDbWithRetry() throws SQLiteException {
        SQLiteDatabase db;
        try {
            OLog.w("InApp 1st attempt try");
            db = getWritableDatabase();
            OLog.w("InApp 1st attempt success");

        } catch (SQLiteException e) {
            OLog.w("InApp  2nd attempt try");
            db = getWritableDatabase();
            OLog.w("InApp  2nd attempt success");
        }
        return db;

    }

    public void closeDB() {
        // Closes the database returned by getReadableDatabase if it is open, and leaves the db
        // field holding its old reference.
        SQLiteDatabase db = getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();

    }

    /**
     * Returns the id of the highest-priority active rule for this event whose attribute conditions
     * all hold, or null. Rows arrive in descending priority and the loop stops at the first match,
     * so equal priorities go to whichever row SQLite returns first. For example, with rules of
     * priority 5 and 3 where only the 3 matches, the 5 row resets campaignId to null, then the 3
     * row sets it and ends the loop.
     */
    public String checkBasicQualifyingCriteria(EventObject event) {
        long now = System.currentTimeMillis();
        String campaignId = null;

        // Both time bounds are inclusive and inlined as numbers, while the event name is bound as
        // a parameter.
        String query = "select " + KEY_CAMPAIGN_ID + " ," + KEY_RULES + " ," + KEY_EVENT + " from "
                + TABLE_CAMPAIGN_RULES + " where " + KEY_FROM + " <= " + now + " AND " + KEY_TO + " >= " + now + " AND "
                + KEY_EVENT + " = ? order by " + KEY_PRIORITY + " DESC";
        Cursor cursor;
        cursor = SQLiteInstrumentation.rawQuery(db, query, new String[]{event.getEvent()});


        boolean qualified = false;
        if (cursor != null) {
            Map<String, String> eventAttribute = event.getAttributes();
            // qualified turns true only after every attribute of a row passes, which ends the loop
            // with campaignId still holding that row's id.
            while (cursor.moveToNext() && !qualified) {
                String rules = cursor.getString(cursor.getColumnIndex(KEY_RULES));
                campaignId = cursor.getString(cursor.getColumnIndex(KEY_CAMPAIGN_ID));

                Gson g = new Gson();
                Trigger trigger = GsonInstrumentation.fromJson(g, rules, Trigger.class);

                if (trigger.getAttributes() != null) {
                    // An empty attribute list leaves this true, so such a rule matches any event
                    // with that name.
                    qualified = true;
                    for (Attribute crt : trigger.getAttributes()) {
                        // A rule fails as soon as one key is missing from the event or its operate
                        // test returns false.
                        qualified = eventAttribute.containsKey(crt.getKey()) && crt.operate(eventAttribute.get(crt.getKey()));
                        if (!qualified) {
                            campaignId = null;
                            break;
                        }
                    }
                } else {
                    // A rule with a null attribute list never qualifies.
                    campaignId = null;
                }
            }
            cursor.close();
        }

        return campaignId;
    }

    public void deleteAllData(String campaignId) {
        // Removes the campaign's detail rows first and then its rule rows.
        SQLiteInstrumentation.delete(db, TABLE_CAMPAIGN_DETAIL, KEY_CAMPAIGN_ID + "=?", new String[]{campaignId});


        SQLiteInstrumentation.delete(db, TABLE_CAMPAIGN_RULES, KEY_CAMPAIGN_ID + "=?", new String[]{campaignId});

    }

    /**
     * Parses the first detail row for the campaign from JSON, or returns null when no row exists.
     */
    public CampaignDetail getCampaign(String campaignId) {
        String query = String.format(Locale.ENGLISH, "select %s from %s where %s = ?", KEY_DETAIL, TABLE_CAMPAIGN_DETAIL, KEY_CAMPAIGN_ID);
        // String.valueOf turns a null id into the text "null", so the query looks for that literal
        // id rather than throwing.
        String[] args = new String[]{String.valueOf(campaignId)};
        Cursor c;
        c = SQLiteInstrumentation.rawQuery(db, query, args);

        CampaignDetail detail = null;
        if (c != null) {
            if (c.moveToFirst()) {
                String campaignDetailString = c.getString(c.getColumnIndex(KEY_DETAIL));
                Gson g = new Gson();
                detail = GsonInstrumentation.fromJson(g, campaignDetailString, CampaignDetail.class);
            }
            c.close();
        }

        return detail;
    }

    public List<String> readUniqueEvents() {

        // Only valid_to is checked, so event names whose rules start in the future are listed too.
        String query = "select DISTINCT " + KEY_EVENT + " from " + TABLE_CAMPAIGN_RULES + " where " + KEY_TO + " >= '"
                + System.currentTimeMillis() + "'";
        Cursor c;
        c = SQLiteInstrumentation.rawQuery(db, query, null);


        List<String> listEvents = new ArrayList<>();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    listEvents.add(c.getString((c.getColumnIndex(KEY_EVENT))));
                } while (c.moveToNext());
            }
            c.close();
        }
        return listEvents;

    }

    /**
     * Records one show: a count of 3 becomes 2, a count of 1 or less deletes the campaign from
     * both tables, and a campaign without a detail row is left unchanged.
     */
    public void updateCampaign(String campaignId) {
        String query = "select  " + KEY_FREQUENCY_COUNT + " from " + TABLE_CAMPAIGN_DETAIL + " where "
                + KEY_CAMPAIGN_ID + " = ?";
        String[] args = new String[]{String.valueOf(campaignId)};
        Cursor c;
        c = SQLiteInstrumentation.rawQuery(db, query, args);


        if (c != null) {
            if (c.moveToFirst()) {
                int frequencyCount = c.getInt(c.getColumnIndex(KEY_FREQUENCY_COUNT));
                // the last allowed show removes the campaign
                if (frequencyCount < 2) {
                    deleteAllData(campaignId);
                } else {
                    int count = frequencyCount - 1;
                    ContentValues values = new ContentValues();
                    values.put(KEY_FREQUENCY_COUNT, count);
                    SQLiteInstrumentation.update(db, TABLE_CAMPAIGN_DETAIL, values, KEY_CAMPAIGN_ID + "=?", new String[]{campaignId});
                }
            }
            c.close();
        }
    }

    /**
     * Deletes rules whose valid_to has already passed, then details whose campaign has no rule
     * rows left. Rules go first so the second delete also catches campaigns whose last rule was
     * just removed.
     */
    public void deleteInActiveCampaigns() {
        SQLiteInstrumentation.delete(db, TABLE_CAMPAIGN_RULES, KEY_TO + "<?", new String[]{String.valueOf(System.currentTimeMillis())});

        SQLiteInstrumentation.execSQL(db, "Delete from " + TABLE_CAMPAIGN_DETAIL + " where " + KEY_CAMPAIGN_ID + " NOT IN" + " (select " + "DISTINCT " + KEY_CAMPAIGN_ID + " from " + TABLE_CAMPAIGN_RULES + ")");


    }

    /**
     * Deletes every row from both tables but keeps the tables themselves.
     */
    public void flushAll() {
        SQLiteInstrumentation.delete(db, TABLE_CAMPAIGN_RULES, null, null);


        SQLiteInstrumentation.delete(db, TABLE_CAMPAIGN_DETAIL, null, null);

    }
}
