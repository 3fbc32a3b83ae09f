package com.xa.heard.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time formatting. Server times are UTC strings shaped "yyyy-MM-dd HH:mm:ss" (a time of day alone,
 * "HH:mm:ss", counts as that time on the current UTC day).
 */
public class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    // token 到期前多久开始刷新
    private static final long REFRESH_BEFORE_MILLS = 10 * 60 * 1000L;

    // H5 签名时间与本机时间允许的最大差值
    private static final long H5_VALID_MILLS = 5 * 60 * 1000L;

    private TimeUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(String pattern, long mills) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(mills));
    }

    /**
     * Parses a server UTC time; null when empty or unreadable.
     */
    private static Date parseUtc(String utc) {
        if (TextUtils.isEmpty(utc)) {
            return null;
        }
        String value = utc.trim().replace("T", " ").replace("Z", "");
        if (!value.contains("-")) {
            value = utcFormat("yyyy-MM-dd").format(new Date()) + " " + value;
        }
        try {
            return utcFormat(DATE_TIME).parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The current time in UTC, "yyyy-MM-dd HH:mm:ss".
     */
    public static String Local2UTC() {
        return utcFormat(DATE_TIME).format(new Date());
    }

    /**
     * True once the stored token expiry (a UTC time) is less than ten minutes away or already past.
     * An empty or unreadable value gives false.
     */
    public static boolean isNeedRefreshToken(String expiresIn) {
        Date expires = parseUtc(expiresIn);
        return expires != null && System.currentTimeMillis() >= expires.getTime() - REFRESH_BEFORE_MILLS;
    }

    /**
     * True when the stored token expiry (a UTC time) has passed. An empty or unreadable value gives
     * false.
     */
    public static boolean isExprise(String expiresIn) {
        Date expires = parseUtc(expiresIn);
        return expires != null && System.currentTimeMillis() >= expires.getTime();
    }

    /**
     * True when the server time sent by a web page is more than five minutes away from now.
     */
    public static boolean isH5Exprise(long serverMils) {
        return Math.abs(System.currentTimeMillis() - serverMils) > H5_VALID_MILLS;
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on; 65 gives "01:05".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return conver2Even(hour) + ":" + conver2Even(minute) + ":" + conver2Even(second);
        }
        return conver2Even(minute) + ":" + conver2Even(second);
    }

    /**
     * Seconds as Chinese text; 3900 gives "1小时5分钟", 125 gives "2分钟5秒".
     */
    public static String secToTime1(int time) {
        if (time < 0) {
            time = 0;
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        }
        if (minute > 0) {
            return minute + "分钟" + (second > 0 ? second + "秒" : "");
        }
        return second + "秒";
    }

    /**
     * A length in milliseconds as "mm:ss" (or "HH:mm:ss").
     */
    public static String longToTime(long mills) {
        return secToTime((int) (mills / 1000));
    }

    /**
     * Epoch milliseconds as a local date, "yyyy-MM-dd".
     */
    public static String longToTime2(long mills) {
        return format("yyyy-MM-dd", mills);
    }

    /**
     * Epoch milliseconds as a local date, "yyyy年MM月dd日".
     */
    public static String long2Time(long mills) {
        return format("yyyy年MM月dd日", mills);
    }

    public static String getCurrectHourTime() {
        return format("HH", System.currentTimeMillis());
    }

    public static String getCurrectMinTime() {
        return format("mm", System.currentTimeMillis());
    }

    /**
     * Now in local time, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrectTime() {
        return getCurrectTime(System.currentTimeMillis());
    }

    /**
     * Epoch milliseconds in local time, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrectTime(long mills) {
        return format(DATE_TIME, mills);
    }

    /**
     * Pads to two digits; 5 gives "05", 12 gives "12".
     */
    public static String conver2Even(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * "yyyy年MM月dd日" as shown on the profile screen to the "yyyy-MM-dd" the server takes.
     */
    public static String getBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return birthday;
        }
        return birthday.replace("年", "-").replace("月", "-").replace("日", "");
    }

    /**
     * A server UTC time as local "yyyy-MM-dd HH:mm:ss"; the input itself when unreadable.
     */
    public static String utc2Local(String utc) {
        Date date = parseUtc(utc);
        return date == null ? utc : format(DATE_TIME, date.getTime());
    }

    /**
     * A server UTC time as a Date; now when unreadable.
     */
    public static Date utc2LocalDate(String utc) {
        Date date = parseUtc(utc);
        return date == null ? new Date() : date;
    }

    /**
     * A server UTC time as local "MM-dd HH:mm"; the input itself when unreadable.
     */
    public static String utc2LocalMDHS(String utc) {
        Date date = parseUtc(utc);
        return date == null ? utc : format("MM-dd HH:mm", date.getTime());
    }
}
