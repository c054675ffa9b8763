/*
 * Upgrades the database while keeping its rows. When the stored version is lower than the new one,
 * each listed DAO table is renamed to a _TEMP copy, fresh tables are created through
 * MigrationHelper, and MigrationHelper.restoreData is run for the same classes. onCreate is
 * inherited from DaoMaster.SchemaOpenHelper.
 */
package com.jalrevo.tv.dao;

import android.content.Context;

import com.jalrevo.tv.utils.LogUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public final class SchemaUpgradeHelper
        extends DaoMaster.SchemaOpenHelper {

    public SchemaUpgradeHelper(Context context, String name) {
        // Passes a null CursorFactory, so the default cursors are used, and the parent fixes the
        // schema version at 3.
        super(context, name, null);
    }

    /**
     * 当升级数据库的时候,先备份数据库表,再升级
     */
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        System.out.println("oldVersion" + oldVersion);
        System.out.println("newVersion" + newVersion);
        LogUtils.d("version---先前和更新之后的版本---"
                + newVersion);
        if (oldVersion < newVersion) {
            LogUtils.d("version---先前和更新之后的版本---"
                    + newVersion);
            if (MigrationHelper.instance == null) {
                MigrationHelper.instance = new MigrationHelper();
            }
            Class[] daoClasses = {ProductBeanDao.class};
            /** 把已有的表改名为 _TEMP 表作为备份*/
            for (Class daoClass : daoClasses) {
                DaoConfig daoConfig = new DaoConfig(db, daoClass);
                String tableName = daoConfig.tablename;
                if (MigrationHelper.tableExists(db, tableName)) {
                    // The rename must come before createTable, whose plain CREATE TABLE would fail
                    // while a table of that name still exists.
                    db.execSQL("alter table " + tableName + " rename to " + daoConfig.tablename.concat("_TEMP") + ";");
                }
            }
            /** 该方法用来生成全部表*/
            MigrationHelper.invokeDaoMethod(db, "createTable", daoClasses);
            MigrationHelper.restoreData(db, daoClasses);

        }
    }

}
