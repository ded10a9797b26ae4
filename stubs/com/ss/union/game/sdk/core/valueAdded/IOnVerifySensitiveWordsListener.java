package com.ss.union.game.sdk.core.valueAdded;

/**
 * Stand-in for the game-platform SDK's sensitive-word listener (the SDK is not rebuilt here).
 * result: 1 pass, 2 unknown, any other value fail.
 */
public interface IOnVerifySensitiveWordsListener {
    void onResult(int result);
}
