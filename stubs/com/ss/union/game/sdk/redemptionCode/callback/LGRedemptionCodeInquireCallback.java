package com.ss.union.game.sdk.redemptionCode.callback;

/** Stand-in for the game-platform SDK's redemption code inquiry callback (the SDK is not rebuilt here). */
public interface LGRedemptionCodeInquireCallback {
    void onSuccess(String code);

    void onFail(int code, String msg);
}
