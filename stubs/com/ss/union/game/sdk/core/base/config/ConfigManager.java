package com.ss.union.game.sdk.core.base.config;

import android.content.Context;

/** Stand-in for the game-platform SDK's configuration: the app's package name. */
public class ConfigManager {
    /** The application context, kept by LGSDKCore.init. */
    public static Context context;

    public static class PackageConfig {
        public static String getPackageName() {
            return context.getPackageName();
        }
    }
}
