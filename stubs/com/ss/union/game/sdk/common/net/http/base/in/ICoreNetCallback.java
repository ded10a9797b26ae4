package com.ss.union.game.sdk.common.net.http.base.in;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

/** Stand-in for the game-platform SDK's network callback; its callers override both methods. */
public class ICoreNetCallback<T, R> {
    public void onNetSuccess(R request, CoreNetResponse<T, R> response) {
    }

    public void onNetError(R request, CoreNetResponse<T, R> response) {
    }
}
