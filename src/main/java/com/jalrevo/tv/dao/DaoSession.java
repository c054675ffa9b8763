/*
 * Builds one unit of work over the database. It clones the ProductBeanDao config from the master's
 * map, attaches an identity scope chosen by the requested type, then creates and registers the DAO
 * that callers reach through productBeanDao.
 */
package com.jalrevo.tv.dao;

import com.jalrevo.tv.entity.ProductBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    final DaoConfig daoConfig;
    public final ProductBeanDao productBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)  {
        super(db);

        // Cloned so that this session's identity scope belongs to it alone and is not shared with
        // other sessions built from the same map.
        daoConfig = daoConfigMap.get(ProductBeanDao.class).clone();
        if(type== IdentityScopeType.None){
            daoConfig.setIdentityScope(null);
        }else if(type==IdentityScopeType.Session){
            // ProductBean's key is a Long, so this branch takes the long-keyed cache.
            if(daoConfig.keyIsNumeric){
                daoConfig.setIdentityScope(new IdentityScopeLong<>());
            }else {
                daoConfig.setIdentityScope(new IdentityScopeObject<>());
            }
        }else {
            throw new IllegalArgumentException("Unsupported type: " + type);
        }
        productBeanDao = new ProductBeanDao(daoConfig, this);

        registerDao(ProductBean.class, productBeanDao);
    }

}
