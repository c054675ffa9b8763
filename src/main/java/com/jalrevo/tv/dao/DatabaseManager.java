/*
 * Holds one process-wide DaoMaster and DaoSession in static fields, created lazily under a lock on
 * the class. getDaoMaster opens a writable database through SchemaUpgradeHelper, so an upgrade
 * migrates the rows instead of dropping them. getDaoSession builds its session from that master,
 * and init or getInstance triggers both through the private constructor. clearIdentityScope
 * empties the session's entity cache, so later loads read from the database.
 */
package com.jalrevo.tv.dao;

import android.content.Context;

import com.jalrevo.tv.application.ByTvApplication;

import org.greenrobot.greendao.identityscope.IdentityScope;

public class DatabaseManager {


    private static final String TAG = "d";
    private Context context;
    private static DatabaseManager instance;
    //数据库名
    private static String DB_NAME = "bycloudtv.sqlite";
    private static DaoMaster.DevOpenHelper openHelper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private DatabaseManager(Context context){
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // The database is opened here on the first getInstance call, through getDaoMaster, which
        // uses ByTvApplication.appContext rather than the context passed in.
        daoMaster=getDaoMaster();
        daoSession=getDaoSession();
    }

    /**
     * 初始化数据库(在Application中调用): 打开或创建数据库并建立会话
     */
    public static void init(Context context) {
        getInstance(context);
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }



    /**
     * 取得DaoMaster
     * @return DaoMaster
     */
    public static DaoMaster getDaoMaster(){
        if (daoMaster==null){
            synchronized (DatabaseManager.class){
                if (daoMaster==null){
                    SchemaUpgradeHelper helper = new SchemaUpgradeHelper(ByTvApplication.appContext, DB_NAME);
                    // getWritableDatabase runs onCreate or onUpgrade as needed before it returns,
                    // so the schema is current once the master exists.
                    daoMaster=new DaoMaster(helper.getWritableDatabase());
                }
            }
        }
        return daoMaster;
    }

    /**
     * 取得DaoSession
     * @return DaoSession
     */
    public static DaoSession getDaoSession(){
        if (daoSession==null){
            synchronized (DatabaseManager.class){
                // Checked again inside the lock, so two racing callers share one session.
                if (daoSession==null){
                    daoSession=getDaoMaster().newSession();
                }
            }
        }
        return daoSession;
    }

    //===========================================================================================================公共方法操作数据库

    public static synchronized void clearIdentityScope(){
        // There is nothing to clear before a session exists, and a session built with
        // IdentityScopeType.None has a null scope.
        if (daoSession != null){
            IdentityScope<?, ?> identityScope = daoSession.daoConfig.getIdentityScope();
            if (identityScope != null){
                identityScope.clear();
            }
        }
    }

}
