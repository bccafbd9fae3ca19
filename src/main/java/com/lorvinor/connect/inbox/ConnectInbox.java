/*
 * Exposes one process-wide inbox store backed by InboxDatabaseHelper. provideResources opens the
 * helper, and insert, getInboxList and clear delegate to that helper, so provideResources must run
 * before any of them.
 */
package com.lorvinor.connect.inbox;

import android.content.Context;

import com.lorvinor.connect.inapp.ConnectInApp;
import com.lorvinor.connect.wrapper.BaseSDK;
import com.lorvinor.networkinterface.INetwork;

import java.util.List;
import java.util.Map;

public class ConnectInbox extends BaseSDK {


    private static volatile ConnectInbox sInstance;
    private InboxDatabaseHelper dbHelper;

    /**
     * Lazily creates the single instance using double-checked locking. The volatile field lets
     * other threads see a fully built object.
     */
    public static ConnectInbox getInstance() {
        if (sInstance == null) {
            synchronized (ConnectInApp.class) {
                if (sInstance == null) {
                    sInstance = new ConnectInbox();
                }
            }
        }
        return sInstance;
    }

    private ConnectInbox() {
    }

    @Override
    public void provideResources(Context context, final INetwork networkInterface) {
        // Each call builds a new helper and opens the writable connection that later calls reuse.
        dbHelper = new InboxDatabaseHelper(context);
        dbHelper.openDB();
    }

    @Override
    public void initUrls(final Context context, final Map<String, String> keyUrlMap) {
        //no use case
    }

    @Override
    public void clear() {
        dbHelper.flushAll();
    }

    public void insert(InboxEntity inboxEntity) {
        dbHelper.insert(inboxEntity.type, inboxEntity.entityId, inboxEntity.validFrom, inboxEntity.validTo, inboxEntity.details);
    }

    public List<InboxEntity> getInboxList() {
        return dbHelper.getInboxList();
    }
}
