package com.ss.union.game.sdk.feedback.callback;

/** Stand-in for the game-platform SDK's user feedback window callback (the SDK is not rebuilt here). */
public interface LGUserFeedbackCallback {
    void onOpenSuccess();

    void onOpenFail(int code, String msg);

    void onClose(boolean isHaveSubmit);
}
