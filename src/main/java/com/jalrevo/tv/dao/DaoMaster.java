/*
 * Sets up the greenDAO schema at version 3. The constructor wraps an Android SQLiteDatabase and
 * registers ProductBeanDao, so its DaoConfig is stored in daoConfigMap. Each newSession call hands
 * that map to a fresh DaoSession. The nested SchemaOpenHelper creates the table when the database
 * file is new, and DevOpenHelper handles an upgrade by dropping and recreating the table, which
 * discards every stored row.
 */
package com.jalrevo.tv.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    private DaoMaster(Database db) {
        // Schema version 3 matches the value the open helpers below pass to DatabaseOpenHelper.
        // Android compares the helpers' value with the stored version to decide whether to run
        // onUpgrade.
        super(db, 3);
        registerDaoClass(ProductBeanDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Uses a session-wide identity scope, so repeated loads of the same key within this session
     * return the same cached object.
     */
    public final DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public final DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public abstract static class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, 3);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 3);
        }

        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 3");
            ProductBeanDao.createTable(db);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static final class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            ProductBeanDao.dropTable(db);
            onCreate(db);
        }
    }

}
