/*
 * Reads one value from the application's manifest meta-data. The runtime class of the default
 * picks the Bundle getter: String, Integer, Boolean, Float or Long. The default is also the
 * fallback when the key is absent.
 */
package com.xa.heard.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GradleUtils {
    public static Object getAppMetaData(Context context, String metaName, Object defaultObject) {
        try {
            // For example, an Integer default of 0 returns 5 when the key holds 5, and 0 when the
            // key is missing. A default of any other type, or null, is returned unchanged with no
            // lookup.
            if (defaultObject instanceof String) {
                defaultObject = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString(metaName, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                defaultObject = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getInt(metaName, (int) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                defaultObject = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getBoolean(metaName, (boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                defaultObject = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getFloat(metaName, (float) defaultObject);
            } else if (defaultObject instanceof Long) {
                defaultObject = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getLong(metaName, (long) defaultObject);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultObject;
    }
}
