/*
 * Maps ProductBean objects to rows of a 16-column SQLite table for greenDAO. createTable and
 * dropTable manage the table. The two bindValues overloads write an entity's fields into an insert
 * or update statement, and readEntity and readKey turn a cursor row back into objects. The Long id
 * is the primary key: a null id marks an entity that was never inserted, and after an insert the
 * generated row id is written back into the entity. Positions must line up across the Properties
 * ordinals, the CREATE statement, the bind indexes and the cursor reads.
 */
package com.jalrevo.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrevo.tv.entity.ProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_BEAN".
*/
public class ProductBeanDao extends AbstractDao<ProductBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PRODUCT_BEAN";

    /**
     * Properties of entity ProductBean.
*/
    public static class Properties {
        /**
         * Ordinals 0 to 15 must match the column order in createTable, the 1-based bind indexes
         * (ordinal plus one) and the cursor indexes in readEntity(Cursor, int).
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property Unit = new Property(1, String.class, "unit", false, "UNIT");
        public final static Property Productid = new Property(2, String.class, "productid", false, "PRODUCTID");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property Sellprice = new Property(4, String.class, "sellprice", false, "SELLPRICE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Mprice1 = new Property(6, String.class, "mprice1", false, "MPRICE1");
        /**
         * Spid, Sid and TempId use primitive types, matching their NOT NULL columns and the binds
         * and reads below that skip the null check.
         */
        public final static Property Spid = new Property(7, int.class, "spid", false, "SPID");
        public final static Property Barcode = new Property(8, String.class, "barcode", false, "BARCODE");
        public final static Property Sid = new Property(9, int.class, "sid", false, "SID");
        public final static Property Imageurl = new Property(10, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Updatetime = new Property(11, String.class, "updatetime", false, "UPDATETIME");
        public final static Property TempId = new Property(12, long.class, "tempId", false, "TEMP_ID");
        public final static Property Promotionprice = new Property(13, String.class, "promotionprice", false, "PROMOTIONPRICE");
        public final static Property Promotionbegintime = new Property(14, String.class, "promotionbegintime", false, "PROMOTIONBEGINTIME");
        public final static Property Promotionendtime = new Property(15, String.class, "promotionendtime", false, "PROMOTIONENDTIME");
    }


    /**
     * Built by DaoSession with its cloned DaoConfig, which carries the identity scope the base
     * class uses to cache entities by key.
     */
    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Empty, so the statement is a plain CREATE TABLE with no IF NOT EXISTS. It fails when the
        // table already exists, which is why the upgrade paths rename or drop the table first.
        String constraint = "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UNIT\" TEXT," + // 1: unit
                "\"PRODUCTID\" TEXT," + // 2: productid
                "\"SIZE\" TEXT," + // 3: size
                "\"SELLPRICE\" TEXT," + // 4: sellprice
                "\"NAME\" TEXT," + // 5: name
                "\"MPRICE1\" TEXT," + // 6: mprice1
                "\"SPID\" INTEGER NOT NULL ," + // 7: spid
                "\"BARCODE\" TEXT," + // 8: barcode
                "\"SID\" INTEGER NOT NULL ," + // 9: sid
                "\"IMAGEURL\" TEXT," + // 10: imageurl
                "\"UPDATETIME\" TEXT," + // 11: updatetime
                "\"TEMP_ID\" INTEGER NOT NULL ," + // 12: tempId
                "\"PROMOTIONPRICE\" TEXT," + // 13: promotionprice
                "\"PROMOTIONBEGINTIME\" TEXT," + // 14: promotionbegintime
                "\"PROMOTIONENDTIME\" TEXT);"); // 15: promotionendtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS makes the drop do nothing when the table is missing, so it can run on any
        // database before onCreate.
        String sql = "DROP TABLE IF EXISTS \"PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProductBean entity) {
        // Cleared first because the statement is reused across entities. A field skipped for being
        // null then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so an insert gets a generated _id. Each bind index
        // is the property ordinal plus one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(2, unit);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(3, productid);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
 
        String sellprice = entity.getSellprice();
        if (sellprice != null) {
            stmt.bindString(5, sellprice);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String mprice1 = entity.getMprice1();
        if (mprice1 != null) {
            stmt.bindString(7, mprice1);
        }
        // Primitive fields are bound without a null check; for example spid, ordinal 7, goes to
        // parameter 8.
        stmt.bindLong(8, entity.getSpid());
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
        stmt.bindLong(10, entity.getSid());
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(11, imageurl);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(12, updatetime);
        }
        // tempId, ordinal 12, goes to parameter 13 as a long, matching the INTEGER NOT NULL column
        // TEMP_ID.
        stmt.bindLong(13, entity.getTempId());
 
        String promotionprice = entity.getPromotionprice();
        if (promotionprice != null) {
            stmt.bindString(14, promotionprice);
        }
 
        String promotionbegintime = entity.getPromotionbegintime();
        if (promotionbegintime != null) {
            stmt.bindString(15, promotionbegintime);
        }
 
        String promotionendtime = entity.getPromotionendtime();
        if (promotionendtime != null) {
            stmt.bindString(16, promotionendtime);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductBean entity) {
        // Same mapping as the SQLiteStatement overload above, written against greenDAO's own
        // statement type, so any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(2, unit);
        }
 
        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(3, productid);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
 
        String sellprice = entity.getSellprice();
        if (sellprice != null) {
            stmt.bindString(5, sellprice);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String mprice1 = entity.getMprice1();
        if (mprice1 != null) {
            stmt.bindString(7, mprice1);
        }
        stmt.bindLong(8, entity.getSpid());
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
        stmt.bindLong(10, entity.getSid());
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(11, imageurl);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(12, updatetime);
        }
        stmt.bindLong(13, entity.getTempId());
 
        String promotionprice = entity.getPromotionprice();
        if (promotionprice != null) {
            stmt.bindString(14, promotionprice);
        }
 
        String promotionbegintime = entity.getPromotionbegintime();
        if (promotionbegintime != null) {
            stmt.bindString(15, promotionbegintime);
        }
 
        String promotionendtime = entity.getPromotionendtime();
        if (promotionendtime != null) {
            stmt.bindString(16, promotionendtime);
        }
    }

    @Override
    public final Long getKey(ProductBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public final Long updateKeyAfterInsert(ProductBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final ProductBean readEntity(Cursor cursor, int offset) {
        ProductBean entity = new ProductBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unit
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sellprice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mprice1
            cursor.getInt(offset + 7), // spid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // barcode
            cursor.getInt(offset + 9), // sid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updatetime
            cursor.getLong(offset + 12), // tempId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // promotionprice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // promotionbegintime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // promotionendtime
        );
        return entity;
    }
    
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at the same offset+0 position readEntity uses for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final void readEntity(Cursor cursor, ProductBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSellprice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMprice1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without isNull because SPID is declared NOT NULL and the field is a primitive int.
        entity.setSpid(cursor.getInt(offset + 7));
        entity.setBarcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSid(cursor.getInt(offset + 9));
        entity.setImageurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdatetime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTempId(cursor.getLong(offset + 12));
        entity.setPromotionprice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPromotionbegintime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPromotionendtime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    public final boolean hasKey(ProductBean entity) {
        // A null id means the entity has no key to find its row by.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
