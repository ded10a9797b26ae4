package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game-platform SDK's core (the SDK and its servers are not rebuilt here): init
 * always succeeds and is reported on the main thread to the callback given to init and to every
 * callback added before, each of which hears of it once.
 */
public class LGSDKCore {
    private static final List<LGSdkInitCallback> initCallbacks = new CopyOnWriteArrayList<>();

    public static void addSdkInitCallback(LGSdkInitCallback callback) {
        initCallbacks.add(callback);
    }

    public static void init(Context context, LGSdkInitCallback callback) {
        ConfigManager.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            List<LGSdkInitCallback> told = new ArrayList<>(initCallbacks);
            initCallbacks.removeAll(told);
            told.add(0, callback);
            for (LGSdkInitCallback each : told) {
                each.onInitSuccess(AppIdManager.lgAppID(), context.getPackageName(), "ohayoo", "");
            }
        });
    }
}
