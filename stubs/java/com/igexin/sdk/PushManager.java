package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's {@code PushManager} (not served by the registries here).
 * Like the real push service, initialize answers with the client id: it broadcasts
 * "com.igexin.sdk.action.&lt;PUSH_APPID&gt;" (PUSH_APPID from the manifest's application meta-data)
 * to the app's own receivers, with the extras action = 10002 (GET_CLIENTID) and clientid. The
 * client id is made once per install and kept in the "igexin_push" preferences. No push message
 * (action 10001) is ever sent from here.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final int GET_CLIENTID = 10002;
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appId = info.metaData.getString("PUSH_APPID");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (appId == null) {
            Log.w(TAG, "no PUSH_APPID meta-data, push not started");
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).commit();
        }

        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        Log.d(TAG, "client id: " + clientId);
        context.sendBroadcast(intent);
    }
}
