package com.jalrevo.tv;

import android.os.Looper;

import com.jalrevo.tv.dao.DatabaseManager;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.NetworkConfig;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the shop server's stand-in on a free port of this machine with the app's
 * address setting pointed at it, a wait for its answers that runs the main looper meanwhile, and
 * the app's static state cleared after each test, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public abstract class AppTestBase {

    /**
     * Started on first use and kept for all later tests. It is never stopped here; only ownServer
     * is.
     */
    protected static ShopServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ShopServer ownServer;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which port() reads back.
            server = ShopServer.start(0, "stubs/shopserver/shop.json");
        }
        // Robolectric gives each test fresh preferences, so the address is saved again before
        // every test.
        SharedPreferencesUtils.put(NetworkConfig.BASE_URL_KEY, serverUrl());
    }

    protected static String serverUrl() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** A second stand-in on data changed from shop.json, with the app's address pointed at it. */
    protected ShopServer startServerWith(Consumer<JsonObject> change) throws Exception {
        // Reads shop.json anew on each call, so the change affects only this server's copy.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/shopserver/shop.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File dir = tmp.newFolder();
        Files.write(new File(dir, "shop.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The apk is copied beside the changed shop.json, as it lies beside the original.
        Files.copy(Paths.get("stubs/shopserver/by_tv.apk"), new File(dir, "by_tv.apk").toPath());
        // Only the last server started here is stopped after the test.
        ownServer = ShopServer.start(0, new File(dir, "shop.json").getPath());
        SharedPreferencesUtils.put(NetworkConfig.BASE_URL_KEY, "http://127.0.0.1:" + ownServer.port() + "/");
        return ownServer;
    }

    /** Runs the main looper until the condition holds, for 15 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit. The condition is checked after every looper pass, so one that already
        // holds returns without sleeping. On timeout this fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @After
    public void clearStatics() throws Exception {
        if (ownServer != null) {
            ownServer.stop();
        }
        // These statics would otherwise keep the previous test's database, client and toast into
        // the next test, which has a new application.
        for (String name : new String[]{"instance", "daoMaster", "daoSession"}) {
            set(DatabaseManager.class, name, null);
        }
        set(ApiClient.class, "instance", null);
        set(ToastUtils.class, "toast", null);
        // Activities of earlier tests would otherwise stay on this stack.
        Field stack = Class.forName("com.jalrevo.tv.other.YunFinishActivityManager").getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((Collection<?>) stack.get(null)).clear();
    }

    /**
     * Static fields only: the field is set with a null target.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
