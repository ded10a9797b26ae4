package com.ss.union.game.sdk.core.init.callback;

/** Stand-in for the game-platform SDK's init callback (the SDK is not rebuilt here). */
public interface LGSdkInitCallback {
    void onInitSuccess(String lgOpenGameId, String lgOpenGameName, String lgOpenGameChannel, String sdkExtra);

    void onInitFailed(int errCode, String errMsg);
}
