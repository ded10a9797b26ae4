package com.ss.union.game.sdk.debug;

import android.util.Log;

/** Stand-in for the game-platform SDK's debug log: writes to the Android log. */
public class DebugLog {
    public static void log(String msg) {
        Log.d("DebugLog", msg);
    }
}
