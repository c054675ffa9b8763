/*
 * Adds store, operator, device and client fields plus a request id to a parameter map, then signs
 * the whole map with an MD5-based HMAC under the key "sign". The identifiers are read from
 * SharedPreferencesUtils, so they must be saved there before signed requests go out. signParams
 * changes and returns the very TreeMap it receives, and hmacSign and hash are reached only from
 * it. The signed text is every key and value in sorted key order, so the receiving side must
 * rebuild it the same way.
 */
package com.jalrevo.tv.network;

import android.text.TextUtils;

import com.jalrevo.tv.utils.DeviceUtils;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 请求签名工具类
 */
public final class RequestSigner {

    /**
     * 对请求参数进行签名
     */
    public static TreeMap<String, String> signParams(TreeMap<String, String> params) {
        String signnum = "";
        String storeid = (String) SharedPreferencesUtils.get("STOREID", "0");
        String spid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "0");
        String operid = (String) SharedPreferencesUtils.get("OPERID", "0");
        String machserial = (String) SharedPreferencesUtils.get("MACHSERIAL", "");
        String deviceidstr = (String) SharedPreferencesUtils.get("DEVICEIDSTR", "");

        // A blank stored id is treated like a missing one and sent as "0".
        if (StringUtils.isBlank(storeid)) storeid = "0";
        if (StringUtils.isBlank(spid)) spid = "0";
        if (StringUtils.isBlank(operid)) operid = "0";
        // A stored MACHSERIAL takes priority, and otherwise a cached DEVICEIDSTR is reused. Only
        // when both are blank is DeviceUtils.getDeviceId() called, and its result is cached so
        // later calls skip the lookup. A null id is sent as "0".
        if (StringUtils.isBlank(machserial)) {
            if (StringUtils.isBlank(deviceidstr)) {
                machserial = DeviceUtils.getDeviceId();
                deviceidstr = machserial != null ? machserial : "0";
                SharedPreferencesUtils.put("DEVICEIDSTR", machserial);
            }
        } else {
            deviceidstr = machserial;
        }

        params.put("", storeid);
        params.put("spid", spid);
        params.put("operid", operid);
        params.put("machserial", deviceidstr);
        params.put("client", "ANDROID");

        String versiontv = (String) SharedPreferencesUtils.get("login_type", "209");
        LogUtils.e("versiontv--->>>" + versiontv);
        params.put("versiontv", versiontv);

        LogUtils.d(""+TextUtils.isEmpty(params.get("uuid")));
        // A non-empty uuid supplied by the caller is kept; otherwise the current time in
        // milliseconds becomes the uuid.
        params.put("uuid", TextUtils.isEmpty(params.get("uuid")) ? "" + System.currentTimeMillis() : params.get("uuid"));

        Set<String> keys = params.keySet();
        List<String> keylist = new ArrayList<>(keys);
        Collections.sort(keylist);

        // Joins key=value pairs in sorted key order with no separator, so {a=1, b=2} gives
        // "a=1b=2". The fields added above are part of this text.
        for (int i = 0; i < keylist.size(); i++) {
            signnum += keylist.get(i) + "=" + params.get(keylist.get(i));
        }

        // The signature is computed before "sign" is put, so it never covers itself. A "sign" key
        // already passed in by the caller is included in the signed text and then overwritten.
        params.put("sign", hmacSign("", signnum));
        return params;
    }

    /**
     * Standard HMAC over MD5 with 64-byte blocks: inner = MD5((key XOR 0x36 block) + data), outer
     * = MD5((key XOR 0x5c block) + inner). Keys longer than 64 bytes are first replaced by their
     * 16-byte MD5, and shorter ones are zero-padded to 64. The result is 32 uppercase hex
     * characters.
     */
    private static String hmacSign(String key, String data) {
        byte[] k_ipad = new byte[64];
        byte[] k_opad = new byte[64];
        for (int i = 0; i < 64; i++) {
            k_ipad[i] = 0x36;
            k_opad[i] = 0x5c;
        }
        String value = "";
        try {
            byte[] keybArray = key.getBytes("UTF-8");
            byte[] valueArray = data.getBytes("UTF-8");
            byte[] keyArray = new byte[64];

            if (keybArray.length > 64) {
                keybArray = hash(keybArray);
            }

            for (int i = 0; i < keybArray.length; i++)
                keyArray[i] = keybArray[i];
            if (keybArray.length < 64)
                for (int i = keybArray.length; i < 64; i++)
                    keyArray[i] = 0;

            byte[] byteXOROne = new byte[64];
            for (int i = 0; i < 64; i++)
                byteXOROne[i] = (byte) (keyArray[i] ^ k_ipad[i]);
            byte[] text = new byte[64 + valueArray.length];
            for (int i = 0; i < 64; i++)
                text[i] = byteXOROne[i];
            for (int i = 0; i < valueArray.length; i++)
                text[i + 64] = valueArray[i];
            byte[] digest = hash(text);
            byte[] byteXOROuter = new byte[64];

            for (int i = 0; i < 64; i++)
                byteXOROuter[i] = (byte) (keyArray[i] ^ k_opad[i]);
            byte[] hash2hash = new byte[digest.length + 64];
            for (int i = 0; i < 64; i++)
                hash2hash[i] = byteXOROuter[i];
            for (int i = 0; i < digest.length; i++)
                hash2hash[i + 64] = digest[i];
            digest = hash(hash2hash);
            StringBuffer buff = new StringBuffer();
            // Each byte must give exactly two hex digits. 0x0A alone prints as "a", so a leading
            // "0" is added and the output stays 32 characters.
            for (int i = 0; i < digest.length; i++)
                if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                    buff.append("0");
                    buff.append(Integer.toHexString(0xFF & digest[i]));
                } else {
                    buff.append(Integer.toHexString(0xFF & digest[i]));
                }
            value = buff.toString();
            value = value.toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    private static byte[] hash(byte[] buf) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(buf);
        return digest.digest();
    }
}
