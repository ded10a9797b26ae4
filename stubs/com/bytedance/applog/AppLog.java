package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK (no analytics service is reached from here): a device id made
 * once and kept, and events written to the log with their params.
 */
public class AppLog {
    public static final String TAG = "AppLog";
    private static String did;

    public static synchronized String getDid() {
        if (did == null) {
            // The real AppLog takes this id from its device registration instead.
            did = UUID.randomUUID().toString();
        }
        return did;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + params);
    }
}
