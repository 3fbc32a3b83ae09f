package com.xa.heard.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing string and Wi-Fi switching between the phone's network and a speaker hotspot.
 */
public class NetUtils {

    /**
     * Told when the phone has joined the network asked for in connectWiFi.
     */
    public interface ConnectLintener {
        void onConnected(ScanResult scanResult);
    }

    // 连接外设热点前手机所在网络，reconnect 时切回
    private static int sPreNetworkId = -1;

    // connectWiFi 尚未等到连接结果的广播接收器
    private static BroadcastReceiver sPendingReceiver;

    private static void releasePendingReceiver(Context appContext) {
        if (sPendingReceiver != null) {
            appContext.unregisterReceiver(sPendingReceiver);
            sPendingReceiver = null;
        }
    }

    private NetUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * "k1=v1&k2=v2…" with the keys in ascending order; null values become "".
     */
    public static String formatUrlMap(Map<String, String> paraMap) {
        List<String> keys = new ArrayList<>(paraMap.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            String value = paraMap.get(key);
            builder.append(key).append("=").append(value == null ? "" : value);
        }
        return builder.toString();
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The SSID the phone is on, without the surrounding quotes; "" when not on Wi-Fi.
     */
    public static String getCurrentWifi(Context context) {
        WifiInfo info = getWifiManager(context).getConnectionInfo();
        if (info == null || info.getSSID() == null || info.getNetworkId() == -1) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    /**
     * Joins the network of scanResult with the given password (an open network when the scan shows
     * no WEP/WPA). The network the phone was on is remembered for reconnect. listener hears once the
     * phone is on the new network.
     */
    public static void connectWiFi(Context context, final ScanResult scanResult, String password,
                                   final ConnectLintener listener) {
        final WifiManager wifiManager = getWifiManager(context);
        releasePendingReceiver(context.getApplicationContext());
        WifiInfo current = wifiManager.getConnectionInfo();
        if (current != null && current.getNetworkId() != -1
                && !scanResult.SSID.equals(current.getSSID().replace("\"", ""))) {
            sPreNetworkId = current.getNetworkId();
        }

        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + scanResult.SSID + "\"";
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("WPA")) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (capabilities.contains("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        if (listener != null) {
            final Context appContext = context.getApplicationContext();
            sPendingReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null && info.isConnected()
                            && scanResult.SSID.equals(getCurrentWifi(ctx))) {
                        appContext.unregisterReceiver(this);
                        if (sPendingReceiver == this) {
                            sPendingReceiver = null;
                        }
                        listener.onConnected(scanResult);
                    }
                }
            };
            appContext.registerReceiver(sPendingReceiver,
                    new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }

        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            releasePendingReceiver(context.getApplicationContext());
        }
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    /**
     * Goes back to the network the phone was on before the last connectWiFi, if there was one.
     */
    public static void reconnect(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (sPreNetworkId != -1) {
            wifiManager.enableNetwork(sPreNetworkId, true);
        }
        wifiManager.reconnect();
    }
}
