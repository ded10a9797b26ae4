package com.ss.union.game.sdk.account.callback;

/** Stand-in for the game-platform SDK's callback before the login box pops up (the SDK is not rebuilt here). */
public interface ILoginBoxPopCallBack {
    void onPreparePop();
}
