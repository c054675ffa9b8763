/*
 * Checks the signature added to outgoing requests. The first test seeds the device id and the
 * saved store, operator and login-type values, then starts the login screen and waits for its
 * version-check form to reach the server. It checks each field and recomputes the sign from the
 * fields the server actually received, so client signing is compared against real traffic. The
 * second test calls RequestSigner.signParams directly with an empty map.
 */
package com.jalrevo.tv;

import android.provider.Settings;

import com.jalrevo.tv.activity.LoginActivityV2;
import com.jalrevo.tv.network.RequestSigner;
import com.jalrevo.tv.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SigningTest extends AppTestBase {

    @Test
    public void versionCheckAtStartArrivesWithTheSignedFields() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv-box-7");
        SharedPreferencesUtils.put("PARENTSTOREID", "3001");
        SharedPreferencesUtils.put("OPERID", "42");
        SharedPreferencesUtils.put("login_type", "204");

        Robolectric.buildActivity(LoginActivityV2.class).setup();
        // The version check is sent during start-up with no user action, so the test only waits
        // for its form to arrive.
        waitFor(() -> server.lastForm("YzmSvr/version/getversion") != null);

        Map<String, String> form = server.lastForm("YzmSvr/version/getversion");
        assertEquals("1", form.get("vcode"));
        assertEquals("3001", form.get("spid"));
        assertEquals("42", form.get("operid"));
        assertEquals("tv-box-7", form.get("machserial"));
        assertEquals("ANDROID", form.get("client"));
        assertEquals("204", form.get("versiontv"));
        // uuid must be all digits, and sign must be exactly 32 uppercase hex digits.
        assertTrue(form.get("uuid").matches("\\d+"));
        assertTrue(form.get("sign").matches("[0-9A-F]{32}"));
        assertEquals(hmacMd5WithEmptyKey(form), form.get("sign"));
    }

    @Test
    public void aRequestBeforeAnySavedSerialCarriesTheDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv-box-9");

        // With no serial saved yet, machserial is filled from ANDROID_ID.
        assertEquals("tv-box-9", RequestSigner.signParams(new TreeMap<>()).get("machserial"));
    }

    /** HMAC-MD5 (empty key) over "name=value" of every field but sign, sorted by name. */
    private static String hmacMd5WithEmptyKey(Map<String, String> form) throws Exception {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the fields by name; each name=value pair is appended with
        // no separator between pairs.
        for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
            if (!"sign".equals(field.getKey())) {
                text.append(field.getKey()).append('=').append(field.getValue());
            }
        }
        byte[] ipad = new byte[64], opad = new byte[64];
        Arrays.fill(ipad, (byte) 0x36);
        Arrays.fill(opad, (byte) 0x5c);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(ipad);
        // digest returns the inner hash and resets md5, so the outer round starts fresh with the
        // outer pad followed by the inner hash.
        byte[] inner = md5.digest(text.toString().getBytes(StandardCharsets.UTF_8));
        md5.update(opad);
        // BigInteger with signum 1 reads the bytes as unsigned, and %032X pads with leading zeros,
        // so a hash that begins with a zero byte still gives 32 digits.
        return String.format("%032X", new BigInteger(1, md5.digest(inner)));
    }
}
