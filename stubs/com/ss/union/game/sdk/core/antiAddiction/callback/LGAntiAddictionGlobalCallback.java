package com.ss.union.game.sdk.core.antiAddiction.callback;

/** Stand-in for the game-platform SDK's anti-addiction trigger callback (the SDK is not rebuilt here). */
public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
