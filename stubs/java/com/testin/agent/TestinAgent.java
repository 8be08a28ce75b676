package com.testin.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Testin crash-reporting agent, which no registry serves. It keeps what the app
 * hands it and logs it at debug level; no crash is reported anywhere.
 */
public class TestinAgent {
    private static final String TAG = "TestinAgent";
    private static String appKey;
    private static String channel;
    private static String userInfo;

    public static void init(Context context, String appKey, String channel) {
        TestinAgent.appKey = appKey;
        TestinAgent.channel = channel;
        Log.d(TAG, "init: key=" + appKey + " channel=" + channel);
    }

    public static void setUserInfo(String userInfo) {
        TestinAgent.userInfo = userInfo;
        Log.d(TAG, "user info: " + userInfo);
    }
}
