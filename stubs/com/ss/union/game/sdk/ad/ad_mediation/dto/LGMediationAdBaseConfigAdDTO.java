package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

/** Stand-in for the game-platform SDK's ad request: the fields the project sets. */
public class LGMediationAdBaseConfigAdDTO {
    public Context context;
    public String codeID;
    public ExpectedImageSize expectedImageSize;

    public static class ExpectedImageSize {
        public final int width;
        public final int height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
