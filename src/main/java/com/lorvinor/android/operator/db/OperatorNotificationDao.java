/*
 * Maps OperatorNotification entities onto the OPERATOR_NOTIFICATION SQLite table through the
 * greenDAO AbstractDao base class. Properties gives each column an ordinal and a column name, and
 * createTable and dropTable issue the matching DDL. bindValues fills an insert or update statement
 * from the entity's getters, binding property n at parameter n + 1. After an insert, the base
 * class calls updateKeyAfterInsert, which writes the new row id back onto the entity.
 */
package com.lorvinor.android.operator.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OPERATOR_NOTIFICATION".
 */
public class OperatorNotificationDao extends AbstractDao<OperatorNotification, Long> {

    /**
     * The same table name is spelled out again inside the quoted SQL of createTable and dropTable,
     * so a rename has to change all three places.
     */
    public static final String TABLENAME = "OPERATOR_NOTIFICATION";

    /**
     * Properties of entity OperatorNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id" make this the primary key; readKey reads it at cursor offset
         * + 0 and bindValues binds it at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 7 follow the column order in createTable, and bindValues binds each one at
         * its ordinal plus one: for example, Status with ordinal 7 goes to parameter 8.
         */
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property LicenseNumber = new Property(2, String.class, "licenseNumber", false, "LICENSE_NUMBER");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
    };


    public OperatorNotificationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also receives the DaoSession that created the DAO; the single-argument form above
     * passes only the config.
     */
    public OperatorNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATOR_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"LICENSE_NUMBER\" TEXT," + // 2: licenseNumber
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"TITLE\" TEXT," + // 4: title
                "\"MESSAGE\" TEXT," + // 5: message
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"STATUS\" INTEGER);"); // 7: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, SQLite raises an error
        // if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATOR_NOTIFICATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OperatorNotification entity) {
        // Clearing first matters because the statement can be reused: a field that is null on this
        // entity is skipped below, and without the clear it would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 (_id) unbound, so AUTOINCREMENT assigns the id on insert.
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer columns are widened and bound with bindLong; like every other field here, a
            // null value is left unbound and stored as SQL NULL.
            stmt.bindLong(2, type);
        }
 
        String licenseNumber = entity.getLicenseNumber();
        if (licenseNumber != null) {
            stmt.bindString(3, licenseNumber);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column yields a null key rather than 0, because Cursor.getLong would return 0
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OperatorNotification readEntity(Cursor cursor, int offset) {
        return null;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, OperatorNotification entity, int offset) {
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OperatorNotification entity, long rowId) {
        // The SQLite row id from the insert is stored on the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OperatorNotification entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that it may write back to entities of this type,
        // such as setting the key through updateKeyAfterInsert.
        return true;
    }
    
}
