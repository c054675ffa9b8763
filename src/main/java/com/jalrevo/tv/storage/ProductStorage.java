/*
 * Reads and replaces the whole product table through GreenDao. loadProducts runs an unfiltered
 * query over the product DAO and returns every stored row; saveProducts empties the table and
 * inserts the new list.
 */
package com.jalrevo.tv.storage;

import com.jalrevo.tv.dao.DatabaseManager;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.utils.GreenDaoDbUtils;
import com.jalrevo.tv.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class ProductStorage {

    public static List<ProductBean> loadProducts() {
        return QueryBuilder.internalCreate(DatabaseManager.getDaoSession().productBeanDao).build().list();
    }

    public static void saveProducts(List<ProductBean> productLists) throws Exception {
        try {
            // A null or empty list returns before the delete, so the stored products stay as they
            // were.
            if (productLists == null || productLists.size() == 0) {
                LogUtils.d("需要保存的商品是空的--->>>");
                return;
            }
            LogUtils.d("开始保存商品表--->>>大小为：-->>>" + productLists.size());
            // 先清空旧的商品表, 否则每次保存都会在表中追加一份重复的商品
            GreenDaoDbUtils.getInstance().deleteAll(ProductBean.class);
            boolean insertList = GreenDaoDbUtils.getInstance().insertList(productLists);
            LogUtils.d("保存全部商品表成功?" + insertList);
        } catch (Exception e) {
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct" + e.toString());
            throw new Exception();
        }
    }

}
