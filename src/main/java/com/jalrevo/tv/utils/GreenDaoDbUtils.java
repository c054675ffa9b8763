/*
 * Wraps greenDAO session operations behind a lazily created singleton. Callers can insert,
 * replace, update, delete and query entities of any DAO-mapped class and get a boolean or a
 * nullable result instead of an exception. The insert, update, delete and query methods catch any
 * exception, print its trace and call DatabaseManager.clearIdentityScope() in finally. The list
 * variants run their loops inside runInTx, so a failure partway through leaves the whole batch
 * uncommitted. Raw SQL goes through the DaoMaster's database in an explicit transaction.
 */
package com.jalrevo.tv.utils;

import com.jalrevo.tv.dao.DatabaseManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 功能描述: 数据库的相关操作
 */
public class GreenDaoDbUtils {
    /**
     * 数据库相关操作的方法
     * 1.插入单个元素
     * 2.插入集合
     * 3.更新单个元素
     * 4.更新集合
     * 5.删除对应元素
     * 6.职删除库中这个对象
     * 7.查询表中相应数据
     * 8.按条件查询表中数据
     */
    private static final String TAG = "GreenDaoDbUtils";
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static GreenDaoDbUtils instance;

    /**
     * Private, so instances can only come from getInstance.
     */
    private GreenDaoDbUtils() {
    }

    /**
     * 单利模式的实现
     *
     * @return
     */
    public static GreenDaoDbUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (null == instance) {
            synchronized (GreenDaoDbUtils.class) {
                if (null == instance) {
                    instance = new GreenDaoDbUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 插入一条信息
     *
     * @param object
     * @return
     */
    public boolean insert(Object object) {
        // Stays false unless the call returns normally, so false means an exception was caught;
        // the caller never sees the exception itself.
        boolean flag = false;
        try {
            DatabaseManager.getDaoSession().insert(object);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the insert threw.
            DatabaseManager.clearIdentityScope();
        }
        // The flag is appended directly, producing for example "GreenDaoDbUtils---inserttrue".
        LogUtils.d(TAG + "---insert" + flag);
        return flag;
    }

    /**
     * 插入一条信息,如果已存在就替换
     *
     * @param object
     * @return
     */
    public boolean insertOrReplace(Object object) {
        boolean flag = false;
        try {
            DatabaseManager.getDaoSession().insertOrReplace(object);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        // Uses the same "---insert" label as insert, so log lines alone don't tell the two apart.
        LogUtils.d(TAG + "---insert" + flag);
        return flag;
    }

    /**
     * 批量插入
     *
     * @param list
     * @return
     */
    public boolean insertList(final List list) {
        boolean flag = false;
        try {
            // One transaction covers the whole list: an exception from any element propagates out
            // of runInTx uncommitted and is caught below, returning false. An empty list commits
            // nothing and returns true, while a null list throws inside the lambda and returns
            // false.
            DatabaseManager.getDaoSession().runInTx(() -> {
                for (Object object : list) {
                    DatabaseManager.getDaoSession().insert(object);
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        LogUtils.d(TAG + "---insertList" + flag);
        return flag;
    }

    /**
     * 批量插入,如果已存在就替换
     *
     * @param list
     * @return
     */
    public boolean insertOrReplaceList(final List list) {
        boolean flag = false;
        try {
            // Same as insertList, replacing rows whose key already exists.
            DatabaseManager.getDaoSession().runInTx(() -> {
                for (Object object : list) {
                    DatabaseManager.getDaoSession().insertOrReplace(object);
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        // Logged under the same "---insertList" label as insertList.
        LogUtils.d(TAG + "---insertList" + flag);
        return flag;
    }

    /**
     * 删除对应信息
     *
     * @param object
     * @return
     */
    public boolean delete(Object object) {
        boolean flag = false;
        try {
            DatabaseManager.getDaoSession().delete(object);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        LogUtils.d(TAG + "---delete" + flag);
        return flag;
    }

    /**
     * 删除对应所有
     *
     * @return
     */
    public boolean deleteAll(Class object) {
        boolean flag = false;
        try {
            // getDao looks up the DAO registered for the entity class; a class with no DAO throws,
            // and the method returns false.
            DatabaseManager.getDaoSession().getDao(object).deleteAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        LogUtils.d(TAG + "---deleteAll" + flag);
        return flag;
    }

    /**
     * 删除对应信息list
     *
     * @param list
     * @return
     */
    public boolean deleteList(final List list) {
        boolean flag = false;
        try {
            // Same all-or-nothing pattern as insertList: one failing delete leaves the whole batch
            // uncommitted.
            DatabaseManager.getDaoSession().runInTx(() -> {
                for (Object object : list) {
                    DatabaseManager.getDaoSession().delete(object);
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        LogUtils.d(TAG + "---deleteList" + flag);
        return flag;
    }

    /**
     * 更新对应信息
     *
     * @param object
     * @return
     */
    public boolean update(Object object) {
        boolean flag = false;
        try {
            DatabaseManager.getDaoSession().update(object);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        LogUtils.d(TAG + "---update" + flag);
        return flag;
    }

    /**
     * 更新list
     *
     * @param list
     * @return
     */
    public boolean updateList(final List list) {
        boolean flag = false;
        try {
            DatabaseManager.getDaoSession().runInTx(() -> {
                for (Object object : list) {
                    DatabaseManager.getDaoSession().update(object);
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.clearIdentityScope();
        }
        LogUtils.d(TAG + "---updateList" + flag);
        return flag;
    }


    /**
     * 查询对应表中所有信息
     *
     * @param daoClass
     * @param <T>
     * @return java.util.List<T>
     */
    public <T> List<T> query(Class<T> daoClass) {
        List<T> list = null;
        boolean flag = false;
        try {
            // On failure the list stays null, so callers must tell null (error) apart from an
            // empty list (no rows).
            list = (List<T>) DatabaseManager
                    .getDaoSession()
                    .getDao(daoClass)
                    .loadAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.clearIdentityScope();
            // Logged in finally, so it fires on both the success and the failure path.
            LogUtils.d(TAG + "---query" + flag);
        }
        return list;
    }

    /**
     * 根据id查询
     *
     * @param daoClass
     * @param id
     * @param <T>
     * @return
     */
    public <T> T query(Class<T> daoClass, long id) {
        T t = null;
        boolean flag = false;
        try {
            // Autoboxed to Long, the key type the DAO looks up by; returns null when the lookup
            // fails.
            t = (T) ((AbstractDao) DatabaseManager
                    .getDaoSession()
                    .getDao(daoClass))
                    .load(id);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.clearIdentityScope();
            LogUtils.d(TAG + "---query" + flag);
        }
        return t;
    }

    /**
     * 根据元素查询表中数据
     *
     * @param daoClass
     * @param cond
     * @param condMore
     * @param <T>
     * @return
     */
    public <T> List<T> query(Class<T> daoClass, WhereCondition cond, WhereCondition... condMore) {
        List<T> list = null;
        boolean flag = false;
        try {
            // where joins cond and every element of condMore with AND; for example, two conditions
            // match only rows satisfying both.
            QueryBuilder queryBuilder = QueryBuilder
                    .internalCreate(DatabaseManager.getDaoSession().getDao(daoClass));
            queryBuilder.where(cond, condMore);
            // build().list() runs the query at once; on any exception the method returns null.
            list = queryBuilder.build().list();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.clearIdentityScope();
            LogUtils.d(TAG + "---query" + flag);
        }
        return list;
    }

    /**
     * Returns a fresh builder for the entity's DAO; pass it to query(Class, QueryBuilder) after adding
     * conditions.
     */
    public QueryBuilder getQuery(Class clazz) {
        // Has no try/catch and no identity-scope clearing, unlike the other methods, so a missing
        // DAO throws straight to the caller.
        return QueryBuilder.internalCreate(DatabaseManager.getDaoSession().getDao(clazz));
    }

    /**
     * 根据query查询表中数据
     *
     * @param daoClass
     * @param qb
     * @param <T>
     * @return
     */
    public <T> List<T> query(Class<T> daoClass, QueryBuilder qb) {
        List<T> list = null;
        try {
            // Returns from inside try; the finally block still clears the identity scope before
            // the list reaches the caller, and nothing is logged here.
            return qb.build().list();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.clearIdentityScope();
        }
        return list;
    }

    /**
     * 操作sql语句
     *
     * @param sql
     * @return
     */
    public boolean execSql(String sql, Object[] args) {
        // Goes to the database directly rather than through the session, so no identity-scope
        // clearing happens here.
        Database database = DatabaseManager.getDaoMaster().getDatabase();
        // Begins a transaction; setTransactionSuccessful() below marks it successful and
        // endTransaction() in finally ends it, committing only if that mark was reached.
        database.beginTransaction();
        try {
            // args are bound to the ? placeholders in sql in order.
            database.execSQL(sql, args);
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns false without marking the transaction successful, so endTransaction in
            // finally rolls it back.
            return false;
        } finally {
            database.endTransaction();
        }
    }
}
