package com.ss.union.game.sdk.redemptionCode.callback;

/** Stand-in for the game-platform SDK's redemption code confirmation callback (the SDK is not rebuilt here). */
public interface LGRedemptionCodeConfirmCallback {
    void onSuccess(String code);

    void onFail(int code, String msg);
}
