package com.lorvinor.android.operator.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final FoxtrotMetricsDao foxtrotMetricsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        DaoConfig foxtrotMetricsDaoConfig = daoConfigMap.get(FoxtrotMetricsDao.class).clone();
        foxtrotMetricsDaoConfig.initIdentityScope(type);

        foxtrotMetricsDao = new FoxtrotMetricsDao(foxtrotMetricsDaoConfig, this);

        registerDao(FoxtrotMetrics.class, foxtrotMetricsDao);
    }

    public FoxtrotMetricsDao getFoxtrotMetricsDao() {
        return foxtrotMetricsDao;
    }

}
