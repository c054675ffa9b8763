/*
 * Supports a schema upgrade: it checks sqlite_master for a table, calls a static DAO method such
 * as createTable by reflection, then copies rows from a <table>_TEMP copy into the rebuilt table
 * and drops the copy. restoreData inserts into the new table, so that table must already exist
 * before it runs.
 */
package com.jalrevo.tv.dao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级的迁移工具: 检查表是否存在, 通过反射建表, 再把 _TEMP 备份表的数据拷回新表.
 */
public final class MigrationHelper {

    public static MigrationHelper instance;

    /**
     * 表是否存在
     */
    public static boolean tableExists(Database db, String tableName) {
        // Bound parameters keep the table name out of the SQL text. The count is 1 when the table
        // exists and 0 when it does not.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            // The cursor is closed in finally, so it is released even when reading throws.
            cursor.close();
        }
    }

    /**
     * 对每个DAO类反射调用其静态方法 methodName(Database), 例如 createTable
     */
    public static void invokeDaoMethod(Database db, String methodName, Class<?>... daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            try {
                // The method is static, so the receiver is null. A class without a public static
                // method of this exact signature ends up in the ReflectiveOperationException
                // branch.
                daoClass.getMethod(methodName, Database.class).invoke(null, db);
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown inside the DAO method, such as an SQL error, is
                // rethrown as is. Checked causes are wrapped.
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(daoClass.getName() + "." + methodName, e);
            }
        }
    }

    /**
     * 把 <表名>_TEMP 中与新表共有的列拷回新表, 再删除 _TEMP 表
     */
    @SuppressWarnings("unchecked")
    public static void restoreData(Database db, Class<?>... daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            // The DAO class supplies the new table's name and its column properties.
            DaoConfig daoConfig = new DaoConfig(db, (Class<? extends AbstractDao<?, ?>>) daoClass);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName.concat("_TEMP");
            // Without a _TEMP table there is nothing to restore for this DAO, so it is skipped.
            if (!tableExists(db, tempTableName)) {
                continue;
            }
            // 旧表的列名
            List<String> tempColumns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tempTableName + "\")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    tempColumns.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            List<Object> args = new ArrayList<>();
            // Example: new columns ID, COUNT(int) and NOTE with old columns ID and NOTE give
            // INSERT INTO "t" ("ID","COUNT","NOTE") SELECT "ID",?,"NOTE" FROM "t_TEMP" with args
            // [0]. Old-only columns are dropped, and non-primitive new columns keep their
            // defaults.
            for (Property property : daoConfig.properties) {
                String column = "\"" + property.columnName + "\"";
                if (tempColumns.contains(property.columnName)) {
                    columns.add(column);
                    values.add(column);
                } else if (property.type.isPrimitive()) {
                    // 基本类型的列是 NOT NULL, 旧表没有这一列时按 0 填入, 否则整行无法拷回
                    columns.add(column);
                    values.add("?");
                    // One argument is added per "?" in the same order as the placeholders, so the
                    // bindings stay aligned.
                    args.add(0);
                }
            }
            // With no column in common the INSERT is skipped, but the _TEMP table is still dropped
            // below.
            if (!columns.isEmpty()) {
                db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + tempTableName + "\"", args.toArray());
            }
            // After the drop, a second run skips this DAO through the tableExists check.
            db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        }
    }

}
