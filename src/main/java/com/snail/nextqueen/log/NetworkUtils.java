/*
 * Answers two connectivity questions from the ConnectivityManager: whether any network is
 * connected, and whether the active network is Wi-Fi.
 */
package com.snail.nextqueen.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 判定当前网络是否可用
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // Checks every network the manager reports, not only the active one, and returns true
            // on the first connected one. A missing manager or list gives false.
            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo info : infos) {
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 判定是否为wifi
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        boolean wifiConn = false;
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means no connection, so the result is false. Mobile and every type
        // other than Wi-Fi also give false.
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo == null) {
            wifiConn = false;
        } else {
            switch (activeInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    wifiConn = true;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                default:
                    wifiConn = false;
                    break;
            }
        }


        return wifiConn;
    }
}
