package com.ss.union.game.sdk.core.personalProtection;

/** Stand-in for the game-platform SDK's privacy settings window callback (the SDK is not rebuilt here). */
public interface LGPersonalWindowCallback {
    void onShow();

    void onClose();
}
