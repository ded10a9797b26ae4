/*
 * Keeps one rewarded-video ad slot as a lazy singleton: it loads ads through the mediation ad
 * service, shows them, and reports the outcome to the game through JSBridge. init stores the
 * activity and starts the first load; each load's listener records success in mIsLoaded and keeps
 * the delivered ad. show either displays the ad or, when nothing is loaded, just starts another
 * load. Before showing, showAdInternal attaches a fresh interaction callback carrying the
 * placement strings, and every callback except show and click starts loadAd again so a new ad is
 * prepared. Each request, load result, show and show end is also logged through AppLogHeader.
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

public class LGRewardVideoUtil {
    public static final String TAG = "MyNative";

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static LGRewardVideoUtil _ins;
    /**
     * Set by init; loadAd and showRewardAd both pass it on, so init must run before any load or
     * show.
     */
    private Activity activity;
    /**
     * Holds whichever ad the most recent network-load or cache callback delivered; null until one
     * of them runs.
     */
    private LGMediationAdRewardVideoAd rewardVideoAd;

    // 广告加载完成标记位
    private boolean mIsLoaded = false;

    public static LGRewardVideoUtil getInstance() {
        if (_ins == null) {
            _ins = new LGRewardVideoUtil();
        }
        return _ins;
    }

    public void init(Activity activity) {
        this.activity = activity;
        loadAd();
        Log.e(TAG, "LGRewardVideoUtil init");
    }

    /**
     * Before any successful load this is false; afterwards it asks the ad itself, which can differ
     * from mIsLoaded.
     */
    public boolean isReady(){
        if(this.rewardVideoAd == null){
            return false;
        }

        return  this.rewardVideoAd.isReady();
    }

    private void loadAd() {

        // A new request is built on every load, asking for 1080x1920 images, play orientation 1
        // and a reward amount of 3.
        LGMediationAdRewardVideoAdDTO rewardVideoAdDTO = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDTO.context = activity;
        rewardVideoAdDTO.codeID = "YOUR_REWARD_AD_CODE_ID";
        // The user ID comes from the value stored under "openId".
        rewardVideoAdDTO.userID = StorageUtils.get("openId");
        rewardVideoAdDTO.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(1080 ,1920);
        rewardVideoAdDTO.rewardName = "金币";
        rewardVideoAdDTO.rewardAmount = 3;
        rewardVideoAdDTO.videoPlayOrientation = 1;
        // The request event is logged before loading starts, so every loadAd call produces exactly
        // one request event.
        AppLogHeader.ohayoo_game_request("激励视频","YOUR_REWARD_AD_CODE_ID");

        // Each call registers a new listener, so results of an earlier load can still arrive and
        // overwrite the flag or the stored ad.
        LGAdManager.getMediationAdService().loadRewardAd(activity,rewardVideoAdDTO, new LGMediationAdService.MediationRewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Clearing the flag makes the next show call start a load instead of showing.
                mIsLoaded = false;
                //加载失败的回调
                DemoTips.getInstance().show(concat(code, message));
                Log.e(TAG, "RewardVideoAd code:" + code + ",message:" + message);
                // The error code is sent as a string, for example code 40001 becomes "40001", with
                // the failed outcome.
                AppLogHeader.ohayoo_game_send("激励视频",
                        "YOUR_REWARD_AD_CODE_ID",
                        ""+code,
                        "失败");
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                // A network load and a cache hit both count as loaded, and each logs a success
                // event with code "2000".
                mIsLoaded = true;
                //加载成功（网络）的回调
                DemoTips.getInstance().show("RewardVideoAd network loaded！");
                Log.e(TAG, "onRewardVideoAdLoad");
                // showAdInternal shows this stored ad, not the one passed to any later callback.
                rewardVideoAd = ad;

                AppLogHeader.ohayoo_game_send("激励视频",
                        "YOUR_REWARD_AD_CODE_ID",
                "2000",
                "成功");
            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                mIsLoaded = true;
                //广告缓存成功（本地）的回调
                DemoTips.getInstance().show("RewardVideoAd cache loaded！");
                Log.e(TAG, "RewardVideoAd onRewardVideoCached");
                rewardVideoAd = ad;

                AppLogHeader.ohayoo_game_send("激励视频",
                        "YOUR_REWARD_AD_CODE_ID",
                        "2000",
                        "成功");
            }
        });
    }

    /**
     * When nothing is loaded the request is not remembered: a load starts and the caller must call
     * show again once it finishes.
     */
    public void show(String pos, String posType) {
        Log.e(TAG,"请先加载广告1");
        if(mIsLoaded == true){
            showAdInternal(true, pos, posType);
        }else{
            loadAd();
        }
    }

    /**
     * Both callers pass showAd as true; with false only the callback would be attached.
     */
    private void showAdInternal(boolean showAd, final String pos, final String posType) {
        if ( rewardVideoAd == null) {
            Log.e(TAG, "请先加载广告");
            return;
        }

        // The callback is replaced on every show, and pos and posType are captured so end events
        // name the placement that was shown.
        rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {


            @Override
            public void onRewardedAdShow() {
                //广告展示的回调
                Log.e(TAG, "rewardVideoAd show");
            }

            @Override
            public void onRewardedAdShowFail(int code, String error) {
                Log.e(TAG, "rewardVideoAd  onRewardedAdShowFail");

                AppLogHeader.ohayoo_game_show_end("激励视频",
                        pos,
                        posType,
                        "YOUR_REWARD_AD_CODE_ID",
                        "失败");
                // A failed show logs a failed end event and loads again, without telling the game.
                loadAd();
            }

            @Override
            public void onRewardClick() {
                //广告点击的回调
                Log.e(TAG, "rewardVideoAd bar click");
            }


            @Override
            public void onRewardedAdClosed() {
                //广告关闭的回调
                Log.e(TAG, "rewardVideoAd close");
                loadAd();
            }


            @Override
            public void onVideoComplete() {
                //播放完成的回调（一般是播放到最后一帧）
                Log.e(TAG, "rewardVideoAd complete");

                AppLogHeader.ohayoo_game_show_end("激励视频",
                        pos,
                        posType,
                        "YOUR_REWARD_AD_CODE_ID",
                        "成功");

                loadAd();
            }

            @Override
            public void onVideoError() {
                //播放出错的回调
                Log.e(TAG, "rewardVideoAd error");
                // The game is told of the error before a new load starts.
                JSBridge.nativeCallJs_VideoError();
                loadAd();
            }


            @Override
            public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                // The game is told the video completed only when the reward is verified.
                // Completion, verification and closing can all fire for one viewing, so each can
                // start its own load.
                DemoTips.getInstance().show("RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                Log.e(TAG, "RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                //视频播放完成进行奖励
                if (rewardVerify) {
                    JSBridge.nativeCallJs_VideoComplete("");
                }
                loadAd();
            }

            @Override
            public void onSkippedVideo() {
                //跳过视频的回调
                Log.e(TAG, "onSkippedVideo");

                // A skip tells the game the view was cancelled, so no completion is sent for it.
                JSBridge.videoCancel();

                AppLogHeader.ohayoo_game_show_end("激励视频",
                        pos,
                        posType,
                        "YOUR_REWARD_AD_CODE_ID",
                        "跳过");

                loadAd();
            }
        });

        if (showAd) {
            // pos doubles as the custom scene name passed with the show request.
            rewardVideoAd.showRewardAd(activity, TTAdConstant.GroMoreRitScenes.CUSTOMIZE_SCENES, pos );
            // The show event is logged right after the show request, with "0" and pos as its last
            // two values.
            AppLogHeader.ohayoo_game_show("激励视频",
                    pos,
                    posType,
                    "YOUR_REWARD_AD_CODE_ID",
                    "0",
                    pos);
        }
    }

    /**
     * For example code 40001 with message "no fill" gives "code=40001 || msg =no fill".
     */
    protected String concat(int code, String message) {
        return "code=" + code + " || msg =" + message;
    }
}
