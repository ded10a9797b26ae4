package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;

/**
 * Stand-in for the game-platform SDK's reward-video ad (no video is played here): ready until it
 * is shown; a show plays it to its end on the main thread through the interaction callback.
 */
public class LGMediationAdRewardVideoAd {

    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String error);

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    /** The platform's verdict on the reward of each viewing; only a test sets it to false. */
    public static boolean rewardVerified = true;

    private final LGMediationAdRewardVideoAdDTO dto;
    private boolean shown = false;
    private InteractionCallback callback;

    public LGMediationAdRewardVideoAd(LGMediationAdRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    public boolean isReady() {
        return !shown;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity, scene and scenePos are ignored here, and every show runs straight to a reward,
     * so the skip, click, show-fail and video-error callbacks never fire as they can with a real
     * ad.
     */
    public void showRewardAd(Activity activity, TTAdConstant.GroMoreRitScenes scene, String scenePos) {
        shown = true;
        InteractionCallback played = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            played.onRewardedAdShow();
            played.onVideoComplete();
            played.onRewardVerify(rewardVerified, dto.rewardAmount, dto.rewardName);
            played.onRewardedAdClosed();
        });
    }
}
