/*
 * Runs a second rewarded-video slot under its own code ID, as a lazy singleton separate from the
 * first. init keeps the activity and loads an ad; the load listener sets mIsLoaded and stores the
 * ad on either a network load or a cache hit, and clears the flag on error. show displays the
 * stored ad when the flag is set and otherwise only starts a load. Showing first installs an
 * interaction callback that reports completion, errors and skips to the game through JSBridge and
 * logs show-end events, and all its callbacks except show and click queue the next load.
 */
package util;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import demo.AppLogHeader;
import demo.JSBridge;

public class LGRewardVideoUtil2 {
    public static final String TAG = "MyNative";

    /**
     * Made on the first getInstance call and reused after that; no locking guards its creation.
     */
    private static LGRewardVideoUtil2 _ins;
    /**
     * Must be set by init before loadAd or showAdInternal use it, as both hand it to the ad
     * service.
     */
    private Activity activity;
    /**
     * Stays null until a load callback delivers an ad, and each later delivery replaces it.
     */
    private LGMediationAdRewardVideoAd rewardVideoAd;

    // 广告加载完成标记位
    private boolean mIsLoaded = false;

    public static LGRewardVideoUtil2 getInstance() {
        if (_ins == null) {
            _ins = new LGRewardVideoUtil2();
        }
        return _ins;
    }

    public void init(Activity activity) {
        this.activity = activity;
        loadAd();
        Log.e(TAG, "LGRewardVideoUtil2 init");
    }

    /**
     * False when no ad has arrived yet; otherwise the ad's own readiness decides, independent of
     * mIsLoaded.
     */
    public boolean isReady(){
        if(this.rewardVideoAd == null){
            return false;
        }

        return  this.rewardVideoAd.isReady();
    }

    private void loadAd() {

        // Every load builds a fresh request: 1080x1920 expected images, orientation 1, reward
        // amount 3.
        LGMediationAdRewardVideoAdDTO rewardVideoAdDTO = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDTO.context = activity;
        rewardVideoAdDTO.codeID = "YOUR_REWARD_AD_CODE_ID_2";
        // The user ID is read from storage under the key "openId".
        rewardVideoAdDTO.userID = StorageUtils.get("openId");
        rewardVideoAdDTO.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(1080 ,1920);
        rewardVideoAdDTO.rewardName = "金币";
        rewardVideoAdDTO.rewardAmount = 3;
        rewardVideoAdDTO.videoPlayOrientation = 1;

        // One request event is logged per loadAd call, before the service is asked to load.
        AppLogHeader.ohayoo_game_request("激励视频","YOUR_REWARD_AD_CODE_ID_2");

        // Every call creates its own listener, so an older load finishing late can still change
        // the flag and stored ad.
        LGAdManager.getMediationAdService().loadRewardAd(activity,rewardVideoAdDTO, new LGMediationAdService.MediationRewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // After an error the flag is false, so show falls back to starting a load.
                mIsLoaded = false;
                //加载失败的回调
                DemoTips.getInstance().show(concat(code, message));
                Log.e(TAG, "RewardVideoAd code:" + code + ",message:" + message);
                // The numeric code is turned into text, for example 40001 gives "40001", and
                // logged as a failure.
                AppLogHeader.ohayoo_game_send("激励视频",
                        "YOUR_REWARD_AD_CODE_ID_2",
                        ""+code,
                        "失败");
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                // Network load and cache hit are treated alike; both log success with code "2000".
                mIsLoaded = true;
                //加载成功（网络）的回调
                DemoTips.getInstance().show("RewardVideoAd2 network loaded！");
                Log.e(TAG, "onRewardVideoAdLoad");
                // This ad is what showAdInternal later shows.
                rewardVideoAd = ad;

                AppLogHeader.ohayoo_game_send("激励视频",
                        "YOUR_REWARD_AD_CODE_ID_2",
                "2000",
                "成功");
            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                mIsLoaded = true;
                //广告缓存成功（本地）的回调
                DemoTips.getInstance().show("RewardVideoAd2 cache loaded！");
                Log.e(TAG, "RewardVideoAd onRewardVideoCached");
                rewardVideoAd = ad;

                AppLogHeader.ohayoo_game_send("激励视频",
                        "YOUR_REWARD_AD_CODE_ID_2",
                        "2000",
                        "成功");
            }
        });
    }

    /**
     * With no loaded ad the call only starts a load; show must be called again to display it.
     */
    public void show(String pos, String posType) {
        Log.e(TAG,"请先加载广告2");
        if(mIsLoaded == true){
            showAdInternal(true, pos, posType);
        }else{
            loadAd();
        }
    }

    /**
     * Only show calls this, always with showAd true; false would attach the callback without
     * showing.
     */
    private void showAdInternal(boolean showAd, final String pos, final String posType) {
        if ( rewardVideoAd == null) {
            Log.e(TAG, "请先加载广告");
            return;
        }

        // A new callback replaces the previous one on each show, keeping pos and posType for the
        // end events.
        rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {


            @Override
            public void onRewardedAdShow() {
                //广告展示的回调
                Log.e(TAG, "rewardVideoAd2 show");
            }

            @Override
            public void onRewardedAdShowFail(int code, String error) {
                Log.e(TAG, "rewardVideoAd2  onRewardedAdShowFail");

                AppLogHeader.ohayoo_game_show_end("激励视频",
                        pos,
                        posType,
                        "YOUR_REWARD_AD_CODE_ID_2",
                        "失败");
                // A failed show is logged as a failed end event and a new load begins; the game is
                // not notified.
                loadAd();
            }

            @Override
            public void onRewardClick() {
                //广告点击的回调
                Log.e(TAG, "rewardVideoAd2 bar click");
            }


            @Override
            public void onRewardedAdClosed() {
                //广告关闭的回调
                Log.e(TAG, "rewardVideoAd2 close");
                loadAd();
            }


            @Override
            public void onVideoComplete() {
                //播放完成的回调（一般是播放到最后一帧）
                Log.e(TAG, "rewardVideoAd2 complete");

                AppLogHeader.ohayoo_game_show_end("激励视频",
                        pos,
                        posType,
                        "YOUR_REWARD_AD_CODE_ID_2",
                        "成功");

                loadAd();
            }

            @Override
            public void onVideoError() {
                //播放出错的回调
                Log.e(TAG, "rewardVideoAd2 error");
                // The game hears of the playback error before the next load starts.
                JSBridge.nativeCallJs_VideoError();
                loadAd();
            }


            @Override
            public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                // Completion is sent to the game only when rewardVerify holds. Several end events
                // may each start a load for the same viewing.
                DemoTips.getInstance().show("RewardVideoAd2 verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                Log.e(TAG, "RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                if (rewardVerify) {
                    JSBridge.nativeCallJs_VideoComplete("");
                }
                loadAd();
            }

            @Override
            public void onSkippedVideo() {
                //跳过视频的回调
                Log.e(TAG, "onSkippedVideo2");

                // A skip is reported to the game as a cancel, and no completion is sent.
                JSBridge.videoCancel();

                AppLogHeader.ohayoo_game_show_end("激励视频",
                        pos,
                        posType,
                        "YOUR_REWARD_AD_CODE_ID_2",
                        "跳过");

                loadAd();
            }
        });

        if (showAd) {
            // pos is sent as the custom scene name of the show request.
            rewardVideoAd.showRewardAd(activity, TTAdConstant.GroMoreRitScenes.CUSTOMIZE_SCENES, pos );
            // Logged after the show request, with "0" and pos as its last two values.
            AppLogHeader.ohayoo_game_show("激励视频",
                    pos,
                    posType,
                    "YOUR_REWARD_AD_CODE_ID_2",
                    "0",
                    pos);
        }
    }

    /**
     * Code 40001 with message "no fill" yields "code=40001 || msg =no fill".
     */
    protected String concat(int code, String message) {
        return "code=" + code + " || msg =" + message;
    }
}
