package com.xa.heard.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of the signs sent by the web pages.
 */
public class AESUtil {

    private AESUtil() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * Decrypts Base64 text with AES/ECB/PKCS5Padding under the UTF-8 bytes of key (16, 24 or 32
     * bytes) and returns the plain text as UTF-8.
     */
    public static String AesEcbDecode(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, "UTF-8");
    }
}
