package com.xa.heard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. The stored type follows the value given to put, and get reads with
 * the type of its default, so callers cast the result (keys are listed in SPHelper).
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private SPUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type; anything else is stored as its
     * toString(), and null as a null String.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * Reads with the type of defaultObject. A null default returns whatever is stored, or null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        Object value = sp.getAll().get(key);
        return value == null ? defaultObject : value;
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }

    /**
     * The stored user id, 0 when nobody is logged in.
     */
    public static Long getUserId(Context context) {
        return (Long) get(context, SPHelper.USER_ID, 0L);
    }

    /**
     * The stored current org id, 0 when none is cached.
     */
    public static Long getOrgId(Context context) {
        return (Long) get(context, SPHelper.USER_ORG_ID, 0L);
    }
}
