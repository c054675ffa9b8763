/*
 * Tests product persistence using the product lists that the API client returns for plans "01" and
 * "02". Each ProductStorage save replaces the stored list, GreenDaoDbUtils list inserts are
 * all-or-nothing, and insert-or-replace updates the row of an existing key. A version 2 database
 * is upgraded to version 3 on open with its rows kept. Lists are compared as Gson JSON, so every
 * field is checked without relying on equals.
 */
package com.jalrevo.tv;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jalrevo.tv.dao.DatabaseManager;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.storage.ProductStorage;
import com.jalrevo.tv.utils.GreenDaoDbUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local product store: ProductStorage over greenDAO, and the schema upgrade that keeps rows. */
public class ProductStoreTest extends AppTestBase {

    @Test
    public void savedProductsLoadBackTheSameAndEachSaveReplacesTheLast() throws Exception {
        // After three saves the store holds plan 02: its save replaced plan 01, and the empty save
        // changed nothing.
        ProductStorage.saveProducts(productsOf("01"));
        List<ProductBean> plan02 = productsOf("02");
        ProductStorage.saveProducts(plan02);
        ProductStorage.saveProducts(new ArrayList<>()); // an empty list leaves the store as it is

        assertEquals(new Gson().toJson(plan02), new Gson().toJson(ProductStorage.loadProducts()));
    }

    @Test
    public void insertListWritesTheWholeListOrNothing() throws Exception {
        List<ProductBean> products = productsOf("01");
        // A list insert returns true when all rows were written.
        assertTrue(GreenDaoDbUtils.getInstance().insertList(products.subList(0, 3)));
        assertEquals(3, ProductStorage.loadProducts().size());

        // the first product is stored already (its key is set), so the third insert fails
        assertFalse(GreenDaoDbUtils.getInstance().insertList(Arrays.asList(products.get(3), products.get(4), products.get(0))));
        // The count stays 3, so products 3 and 4 written before the failing row were rolled back
        // too.
        assertEquals(3, ProductStorage.loadProducts().size());
    }

    @Test
    public void insertOrReplaceReplacesTheRowOfAKeyThatIsStoredAlready() throws Exception {
        List<ProductBean> products = productsOf("01");
        assertTrue(GreenDaoDbUtils.getInstance().insertList(products.subList(0, 2)));

        // Product 0 is replaced on its own. Then product 1 is replaced and product 2 newly
        // inserted in one list call, leaving three rows.
        products.get(0).setSellprice("2.20");
        assertTrue(GreenDaoDbUtils.getInstance().insertOrReplace(products.get(0)));
        products.get(1).setSellprice("3.60");
        assertTrue(GreenDaoDbUtils.getInstance().insertOrReplaceList(Arrays.asList(products.get(1), products.get(2))));

        List<ProductBean> stored = ProductStorage.loadProducts();
        assertEquals(3, stored.size());
        // 4.80 is product 2's plan 01 price, untouched because only products 0 and 1 were changed.
        assertEquals(Arrays.asList("2.20", "3.60", "4.80"), Arrays.asList(stored.get(0).getSellprice(), stored.get(1).getSellprice(), stored.get(2).getSellprice()));
    }

    @Test
    public void openingADatabaseOfAnOlderSchemaKeepsItsProductRows() throws Exception {
        // The open database is closed and DatabaseManager's static instance, master and session
        // are set to null, so the next access reopens the file rebuilt below.
        DatabaseManager.getDaoMaster().getDatabase().close();
        for (String name : new String[]{"instance", "daoMaster", "daoSession"}) {
            Field field = DatabaseManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        File file = RuntimeEnvironment.getApplication().getDatabasePath("bycloudtv.sqlite");
        // The file is deleted and recreated with the old table, two rows and version 2, so opening
        // it with the current schema starts an upgrade.
        SQLiteDatabase.deleteDatabase(file);
        // version 2: no promotion columns and no TEMP_ID yet
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE \"PRODUCT_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"UNIT\" TEXT, \"PRODUCTID\" TEXT, \"SIZE\" TEXT,"
                    + " \"SELLPRICE\" TEXT, \"NAME\" TEXT, \"MPRICE1\" TEXT, \"SPID\" INTEGER NOT NULL, \"BARCODE\" TEXT, \"SID\" INTEGER NOT NULL,"
                    + " \"IMAGEURL\" TEXT, \"UPDATETIME\" TEXT)");
            old.execSQL("INSERT INTO PRODUCT_BEAN (UNIT, PRODUCTID, SELLPRICE, NAME, MPRICE1, SPID, BARCODE, SID) VALUES"
                    + " ('瓶', 'P0001', '2.00', '饮用天然水', '1.80', 1, '6900000000014', 1), ('盒', 'P0002', '3.50', '全脂纯牛奶', '3.20', 1, '6900000000021', 1)");
            old.setVersion(2);
        }

        // This first access reopens the database and runs the upgrade before reading.
        List<ProductBean> kept = ProductStorage.loadProducts();

        assertEquals(2, kept.size());
        // Rows keep their insert order and values; the trailing "1 1" are SPID and SID.
        assertEquals("P0002 全脂纯牛奶 3.50 3.20 6900000000021 盒 1 1", describe(kept.get(1)));
        // Columns added by the upgrade start as 0 for TEMP_ID and null for the promotion price.
        assertEquals(0, kept.get(1).getTempId());
        assertNull(kept.get(1).getPromotionprice());
        try (SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor tables = upgraded.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'PRODUCT_BEAN%'", null)) {
            // The file now has version 3, and only one table whose name starts with PRODUCT_BEAN
            // remains.
            assertEquals(3, upgraded.getVersion());
            assertEquals(1, tables.getCount()); // the _TEMP copy is gone
        }
        ProductStorage.saveProducts(productsOf("02")); // the new columns are there
        assertEquals("2.99", ProductStorage.loadProducts().get(1).getPromotionprice());
    }

    private static List<ProductBean> productsOf(String plan) {
        // Fetches a plan's product list synchronously through the API client.
        return ApiClient.getInstance().service().getProductList(plan, 0, "ANDROID").blockingFirst().getData().getList();
    }

    private static String describe(ProductBean p) {
        // Joins the old-schema fields with spaces in a fixed order, for example "P0002 全脂纯牛奶 3.50
        // 3.20 6900000000021 盒 1 1".
        return p.getProductid() + " " + p.getName() + " " + p.getSellprice() + " " + p.getMprice1() + " " + p.getBarcode() + " " + p.getUnit()
                + " " + p.getSpid() + " " + p.getSid();
    }
}
