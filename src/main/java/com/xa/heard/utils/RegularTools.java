/*
 * Checks user input against precompiled patterns. Null or empty text gives false before any
 * matching is done.
 */
package com.xa.heard.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, passwords and IPv4 addresses.
 */
public class RegularTools {

    // 11 位手机号，以 1 开头
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    // 6 到 12 位，不含空白字符
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,12}$");

    // 四段 0-255 的 IPv4 地址
    private static final Pattern IP_ADDR = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)$");

    private RegularTools() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isIPAddr(String ip) {
        return !TextUtils.isEmpty(ip) && IP_ADDR.matcher(ip).matches();
    }
}
