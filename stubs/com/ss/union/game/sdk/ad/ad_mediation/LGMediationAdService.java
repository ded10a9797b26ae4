package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

/**
 * Stand-in for the game-platform SDK's mediation ad service (no ad network is reached from here):
 * every reward-video load succeeds on the main thread with an ad made from the request.
 */
public class LGMediationAdService {

    public interface MediationRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    public void loadRewardAd(Activity activity, LGMediationAdRewardVideoAdDTO dto, MediationRewardVideoAdListener listener) {
        // The activity is never used and every load succeeds here, so onError and
        // onRewardVideoCached are never called, whereas a real mediation load can fail and report
        // caching.
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoad(new LGMediationAdRewardVideoAd(dto)));
    }
}
