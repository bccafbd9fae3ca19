/*
 * Central definitions for the inbox store: the provider authority and content URI, MIME types,
 * database name and schema versions, the table's column names, and four status codes. The
 * authority is resolved once at class load through reflection. Both CONTENT_URI and the URI
 * matcher in InboxContentProvider are built from it, so the two always agree.
 */
package com.library.inbox;

import android.net.Uri;
import android.provider.BaseColumns;

import java.lang.reflect.Field;

public class InboxMetaData {
    // Uses the host app's authority class when present, else the default authority
    private static String initAuthority() {
        // This value is returned unchanged whenever the class or field cannot be loaded or read.
        String content_authority = "com.inbox.provider.auth";
        try {
            Class<?> clz = InboxMetaData.class.getClassLoader()
                    .loadClass("com.ola.auth.OlaInboxProviderAuthority");
            Field field = clz.getDeclaredField("CONTENT_AUTHORITY");
            // Reading with a null receiver means CONTENT_AUTHORITY must be a static field, and
            // toString lets any field type supply the text.
            content_authority = field.get(null).toString();
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
        return content_authority;
    }

    public final static String AUTHORITY = initAuthority();
    public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/inbox");

    public final static String CONTENT_TYPE_INBOX_ALL = "com.android.cursor.dir/com.data.inbox";
    public final static String CONTENT_TYPE_INBOX_ONE = "com.android.cursor.item/com.data.inbox";

    public final static String DATABASE_NAME = "olaInbox.db";
    public static final int DATABASE_VERSION_INITIAL = 1; //minimum db version
    public static final int DATABASE_VERSION_RICH_NOTIF = 2; //db version for rich notifs
    public static final int DATABASE_VERSION_METRICS = 3; //db version for metrics columns
    /**
     * Raising this value requires a matching case in InboxDBHelper.onUpgrade and the new columns
     * in its create statement.
     */
    public static final int DATABASE_VERSION_CURRENT = DATABASE_VERSION_METRICS;

    public interface InboxTable extends BaseColumns {
        String TABLE_NAME = "inbox_data";
        /**
         * Equals BaseColumns._ID and is the table's autoincrement primary key.
         */
        String ID = "_id";
        String IDENTIFIER = "identifier";

        String MSG_ID = "msg_id";
        String CAMPAIGN_ID = "campaign_id";
        String MSG_TITLE = "msg_title";
        String MSG_BODY = "msg_body";
        String MSG_CATEGORY = "msg_category";
        String MSG_IMG_URL = "msg_img";

        String PRIORITY = "priority";
        String TAG = "tag";
        String ACTION = "action";
        String CREATED_AT = "created_at";
        String VALID_FROM = "valid_from";
        String VALID_TILL = "valid_till";
        String UPDATED_AT = "updated_at";
        String READ_AT = "read_at";
        String DELETED_AT = "deleted_at";
        String SYNCED_AT = "synced_at";
        String CTA = "cta";
        String METRIC_DELIVERED = "metric_delivered";
        String METRIC_READ = "metric_read";
        String METRIC_MEDIA_VIEWED = "metric_media_viewed";
        String EXTRA_PARAMS = "extra_params";

    }

    public static final int DORMANT = -1;
    public static final int PENDING = 0;
    public static final int TRYING_TO_SEND = 1;
    public static final int SENT = 2;
}
