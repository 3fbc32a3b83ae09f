package com.xa.heard.utils;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device id, nonce, request signature and password hashing.
 */
public class SecurityUtils {

    private SecurityUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * A random UUID made on first use and kept in SP under "phone_uuid", so the same install
     * always sends the same id.
     */
    public static String getDeviceUNID(Context context) {
        String uuid = (String) SPUtils.get(context, SPHelper.PHONE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(context, SPHelper.PHONE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * A fresh 32-character random hex string.
     */
    public static String getNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * HmacMD5 of data under key, as lowercase hex.
     */
    public static String getHmacMd5Str(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
            return toHex(mac.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The form in which a password is sent and stored: the lowercase hex MD5 of its UTF-8 bytes.
     */
    public static String toConvertPW(String password) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return toHex(md5.digest(password.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
