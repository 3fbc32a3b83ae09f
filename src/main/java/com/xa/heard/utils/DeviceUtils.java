/*
 * Static helpers that read display metrics, the best last-known location, the active network type
 * and the Wi-Fi switch from Android system services. They keep no state of their own and query the
 * service afresh on each call, so they can be used in any order.
 */
package com.xa.heard.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.xa.heard.model.http.HttpConstans;

/**
 * Screen, location, network and Wi-Fi facts about this phone.
 */
public class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * Keeps the fraction, unlike DensityUtils.dp2px: 10 dp at density 2.75 gives 27.5.
     */
    public static float dpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * This is the app's display area from the resources, which can be smaller than the size
     * getRealScreenSize reports.
     */
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * {width, height} of the whole display in pixels, system bars included.
     */
    public static int[] getRealScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics fills metrics with the full physical display size, so the system bars are
        // counted in.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The newest last-known position from GPS or the network, or null when there is none or the
     * location permission is missing.
     */
    public static Location getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked. The fix with the newest timestamp wins, whatever
            // its accuracy: a GPS fix at time 1000 loses to a network fix at 5000.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing permission throws on the first lookup, so best stays null. Any fix found
            // before the throw is still returned.
            e.printStackTrace();
        }
        return best;
    }

    /**
     * The active network as HttpConstans.NetType values: "WIFI", "WAP" (mobile), "LINE"
     * (ethernet) or "NONE".
     */
    public static String getNetworkTypeString(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No service, no active network, or one that is still connecting all count as no network.
        if (info == null || !info.isConnected()) {
            return HttpConstans.NetType.NONE.getValue();
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return HttpConstans.NetType.WIFI.getValue();
            case ConnectivityManager.TYPE_ETHERNET:
                return HttpConstans.NetType.NET.getValue();
            // Any other connected type falls here, mobile data included, so it is reported as WAP.
            default:
                return HttpConstans.NetType.WAP.getValue();
        }
    }

    public static boolean isWifiOpen(Context context) {
        // The service is fetched from the application context rather than the caller's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static void openWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Nothing happens when Wi-Fi is already on. The result of setWifiEnabled is not checked.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }
}
