package com.lorvinor.android.operator.db;

import com.lorvinor.android.operator.OCApplication;

/**
 * Holds the one greenDAO session of the app's own database (the Foxtrot metrics store).
 */
public class OperatorDBSessionManager {

    private static final String DB_NAME = "operator-db";

    private static OperatorDBSessionManager sInstance;

    private DaoSession mDaoSession;

    private OperatorDBSessionManager() {
    }

    public static synchronized OperatorDBSessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new OperatorDBSessionManager();
        }
        return sInstance;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(OCApplication.getAppContext(), DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }
}
