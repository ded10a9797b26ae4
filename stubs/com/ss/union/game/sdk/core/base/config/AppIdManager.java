package com.ss.union.game.sdk.core.base.config;

/** Stand-in for the game-platform SDK's app id, a placeholder like the project's other ids. */
public class AppIdManager {
    public static String lgAppID() {
        return "YOUR_LG_APP_ID";
    }
}
