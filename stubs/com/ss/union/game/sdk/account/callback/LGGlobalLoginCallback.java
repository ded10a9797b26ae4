package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * Stand-in for the game-platform SDK's global login callback (the SDK is not rebuilt here).
 * apiLoginType: 1 login, 2 bind, 3 switch.
 */
public interface LGGlobalLoginCallback {
    void onSuccess(User user, int apiLoginType);

    void onFail(LGSDKResult result, int apiLoginType);
}
