/*
 * Acts as a static bridge between the game's JavaScript layer and the Android host. Public
 * jsCallNative_* and similar methods are entry points called from script. The nativeCallJs_*
 * methods push results back by passing a JS call string to ConchJNI.RunJS. Splash-screen updates
 * are posted to a main-looper handler, ad and clipboard work runs through mMainActivity's UI
 * thread, and analytics calls are forwarded to AppLogHeader. mMainActivity must be assigned before
 * any method that uses it is called. Shared static state covers background timing, the last video
 * type and the openId poll started by jsLoadOk.
 */
package demo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.iogames.islandsurvival.qqers.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import eldetia.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

import util.LGRewardVideoUtil;
import util.LGRewardVideoUtil2;
import util.StorageUtils;
import util.VibratorHelp;

public class JSBridge {
    /**
     * Holds the time of the last onHide. It starts at class load, so an onShow before any onHide
     * measures from then.
     */
    private static long durationTs = System.currentTimeMillis();
    /**
     * Running total, in milliseconds, of the gaps measured by onShow; it grows with every onShow
     * call.
     */
    private static int sumOfflineTime = 0;
    private static boolean isOnline = false;
    /**
     * Holds the active openId poll created by jsLoadOk; a later jsLoadOk call disposes it before
     * starting a new one.
     */
    private static Disposable openIdPoll;

    public static String InitPlatform() {
        return "ANDROID";
    }

    public static String getProjectSubChannelCode() {
        return "ohayoo";
    }

    public static String getProjectSubCode() {
        return "ohayoo";
    }

    public static final String TAG = "MyNative";
    /**
     * Bound to the main looper, so posted splash updates run on the UI thread no matter which
     * thread calls in.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static void jsCallNative_HideBanner()
    {
        Log.e("MyNative","jsCallNative_HideBanner");
        mMainActivity.runOnUiThread(()-> {

        });
    }
    /**
     * Set by the host activity; the methods that use it throw a NullPointerException while it is
     * still null.
     */
    public static Activity mMainActivity = null;
    public static void jsCallNative_ShowBanner(double bannerViewPos)
    {
        Log.e("MyNative","jsCallNative_ShowBanner:"+bannerViewPos);
        mMainActivity.runOnUiThread(()-> {
        });
    }
    public static void jsCallNative_ShowFlotIconAd(double x,double y)
    {
        mMainActivity.runOnUiThread(()-> {
        });
    }

    public static void jsCallNative_HideFlotIconAd()
    {
        mMainActivity.runOnUiThread(()-> {
        });
    }

    public static void jsCallNative_ShowInterstitialAd()
    {
    }
    public static void adStats(String eventId,String reason,String pos)
    {
        Log.i(TAG, "adStats enentid:" +eventId +"  "+reason+"  "+pos );
        // A null reason throws at length() and is caught here, together with any failure while
        // building the map.
        try {
            Map map = new HashMap();
            map.put("version", getAppVersionName());

            int reasonLength = reason.length();
            // Keeps at most the first 200 characters of the reason.
            map.put("reason",reason.substring(0, reasonLength > 200 ? 200 : reasonLength));
            map.put("pos",pos);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void jsCallNative_stats(String text)
    {
    }
    public static void hideSplash()
    {
        // Runs on the main looper because the splash dialog is UI; MainActivity.mSplashDialog must
        // exist when the runnable executes.
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();

            }
        });
    }
    public static void showTextInfo(boolean info)
    {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(info);
            }
        });
    }

    public static void setFontColor(String color)
    {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                // Color.parseColor throws for an unparseable string, and it does so inside the
                // posted runnable on the main thread, not in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));

            }
        });
    }

    public static void setTips(JSONArray tips)
    {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                String[] tipArr;
                try {
                    // A JSONException on any element aborts the whole update, so a partial tip
                    // list is never applied.
                    tipArr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipArr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
    public static void bgColor(String color)
    {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));

            }
        });
    }
    public static void loading(double per)
    {
        m_Handler.post(new Runnable() {

            @Override
            public void run() {
                // The cast drops the fraction; for example, 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int)per);
            }
        });
    }
    public static final String placementId ="YOUR_PLACEMENT_ID";//激励视频
    public static final String placementId2 ="YOUR_PLACEMENT_ID_2";//激励视频
    public static int videoType = 0;

    /**
     * Chooses one of two reward-video helpers, records the button click, then either shows the ad
     * on the UI thread or tells JS it is not ready.
     */
    public static void watchVideo(String videoSymbol, double type) {
        //是否存在第二个广告位
        String appNameV2 = mMainActivity.getResources().getString(R.string.lg_app_name_v2);
        boolean second_placement = false;
        // videoName is the text before the first underscore; 外部_视频加钻石 gives 外部, and a symbol with
        // no underscore is used whole.
        String[] eventCode = videoSymbol.split("_");
        String videoName = eventCode[0];
        //荒岛求生第二个广告位
        if (appNameV2.equals("荒岛求生_安卓_11265")) {
            if (videoSymbol.equals("外部_视频加钻石") || videoSymbol.equals("外部_视频加金币") || videoSymbol.equals("外部_训练五倍速") ||
                    videoSymbol.equals("外部_训练不消耗") || videoSymbol.equals("外部_训练五倍速不消耗")) {
                second_placement = true;
            }
        }
        // Readiness is first read from the first helper and is overwritten by the second helper's
        // state when the second placement is chosen.
        boolean isReady = LGRewardVideoUtil.getInstance().isReady();
        String currentPlacementId;
        if (second_placement) {
            isReady = LGRewardVideoUtil2.getInstance().isReady();
            currentPlacementId = placementId2;
        } else {
            currentPlacementId = placementId;
        }
        AppLogHeader.ohayoo_game_button_click("激励视频", videoSymbol, videoName, currentPlacementId);
        // The fraction of type is dropped, and the value stays in videoType until the next call.
        videoType = (int) type;
        Log.e("MyNative", "watchVideo:" + videoSymbol + " " + videoType + ",isReady: " + isReady);
        // Copied into final locals because the lambda cannot capture variables that were
        // reassigned.
        boolean finalIsReady = isReady;
        boolean finalSecond_placement = second_placement;
        mMainActivity.runOnUiThread(() -> {
            if (finalIsReady) {
                if (finalSecond_placement) {
                    LGRewardVideoUtil2.getInstance().show(videoSymbol, videoName);
                } else {
                    LGRewardVideoUtil.getInstance().show(videoSymbol, videoName);
                }
            } else {
                // When the ad is not ready, JS receives the not-ready call and no ad is shown.
                nativeCallJs_isReady(false);
            }
        });
    }

    public static void videoCancel() {
    }
    // escapes a value for use inside a single-quoted JS string literal
    private static String escapeJs(String value)
    {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
    //设置openId
    public static void setOpenId(String str)
    {
        try {
            // Escaping stops a quote or line break in the id from ending the JS string literal; a
            // null id arrives as the text null inside the quotes.
            final String function = "setOpenId('" + escapeJs(str) + "')";
            ConchJNI.RunJS(function);
            Log.e("MyNative",function);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void vibrate(double time) {
        VibratorHelp.Vibrate(mMainActivity, time);
    }

    public static void jsCallNative_game_init(double game_init_isFirst, String game_init_active) {
        Log.e("MyNative", "jsCallNative_game_init" + game_init_isFirst + game_init_active);
        AppLogHeader.ohayoo_game_init(game_init_isFirst, game_init_active);
        // The value 4 also reports a login event after the init event.
        if (game_init_isFirst == 4) {
            AppLogHeader.ohayoo_game_login();
        }
    }

    public static void jsCallNative_logEvent(String eventName, String params) throws JSONException {
        Log.e("MyNative", "jsCallNative_logEvent" + eventName + params);
        AppLogHeader.ohayoo_game_logEvent(eventName, params);
    }

    public static void nativeCallJs_isReady(boolean ready) {
        // The boolean is sent inside quotes, so JS receives the string 'true' or 'false' rather
        // than a boolean.
        ConchJNI.RunJS("nativeCallJs_isReady('" + ready + "')");
    }

    public static void nativeCallJs_onVideoPlaying()
    {
    }
    public static void nativeCallJs_onVideoPlayFailed()
    {
    }
    public static void nativeCallJs_VideoComplete(String eventId) {
        ConchJNI.RunJS("nativeCallJs_VideoComplete()");
    }

    public static void nativeCallJs_VideoError() {
    }
    public static void nativeCallJs_VideoClose()
    {
        ConchJNI.RunJS("nativeCallJs_VideoClose()");
    }
    public static void onShow()
    {
        // Adds the time since the last onHide to the running total. A gap longer than 10 s is only
        // logged; nothing else happens.
        isOnline = true;
        long time = System.currentTimeMillis() - durationTs;
        sumOfflineTime += time;
        Log.e(TAG, "离线时长"+sumOfflineTime );
        if( time > 10000)
        {
            Log.e(TAG, "超过10s,重新开屏" );
        }
    }
    public static void onHide()
    {
        isOnline = false;
        // Marks the start of the background period that the next onShow measures.
        durationTs = System.currentTimeMillis();
    }
    public static void openUrl(String url)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // If no installed app can handle the parsed URL, startActivity throws
        // ActivityNotFoundException.
        mMainActivity.startActivity(intent);
    }
    public static void nativeCallJs_RestartAPPTip()
    {
        Log.e(TAG, "nativeCallJs_RestartAPPTip");
        ConchJNI.RunJS("nativeCallJs_RestartAPPTip()");
    }
    public static void nativeCallJs_RestartAPP() {
        // With no network, JS is asked to show a restart tip instead of the app relaunching.
        if (AppLogHeader.getNetWorkType(mMainActivity).equals("没有网络")) {
            Log.e(TAG, "提示游戏重启2");
            nativeCallJs_RestartAPPTip();
        } else {
            // Relaunches through the package's launch intent with the task cleared, then ends the
            // current process so the new task starts fresh.
            Intent intent = mMainActivity.getPackageManager().getLaunchIntentForPackage(mMainActivity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mMainActivity.startActivity(intent);
            System.exit(0);
        }
    }
    public static void nativeCallJs_confirmRedemptionCode(int code,String str)
    {
        // The code and text are joined with | into one quoted argument; for example, 0 and ok give
        // nativeCallJs_confirmRedemptionCode('0|ok').
        ConchJNI.RunJS("nativeCallJs_confirmRedemptionCode('"+code+"|"+escapeJs(str)+"')");
    }
    public static void jsCallNative_game_battlemap(double type,double rank,double result,String key,String params,String data,String adjoint_mode,String registerTime_ts,String language) {
        Log.e("MyNative", "jsCallNative_game_battlemap" + type + rank);
        AppLogHeader.ohayoo_game_battlemap(type, rank,result,key,params,data,adjoint_mode,registerTime_ts,language);
    }
    public static String jsLoadOk()
    {
        // Every 2 s, starting 2 s after this call, the stored openId is pushed to JS if present.
        // doOnNext runs before takeWhile, so the first non-empty value is still sent and then the
        // stream completes. A new call replaces the poll of an earlier one.
        if (openIdPoll != null) {
            openIdPoll.dispose();
        }
        openIdPoll = Observable.interval(2,TimeUnit.SECONDS)
                .doOnNext((timer)-> {
                    String openId = StorageUtils.get("openId");
                    // An empty stored value means there is no id yet, so the tick does nothing and
                    // polling continues.
                    if(!openId.equals(""))
                    {
                        setOpenId(openId);
                    }

                })
                .takeWhile((timer)-> {
                    return StorageUtils.get("openId").equals("");
                })
                .subscribe();
        // Separately from the poll, a missing network triggers the restart tip at once.
        if(AppLogHeader.getNetWorkType(mMainActivity).equals("没有网络"))
        {
            Log.e(TAG, "提示游戏重启1");
            nativeCallJs_RestartAPPTip();
        }
        return "";
    }
    public static void nativeCallJs_RealNameAuth(int type) {
        Log.e("MyNative", "nativeCallJs_RealNameAuth:" + type);
        // The int is wrapped in quotes, so JS receives it as a string such as '1'.
        ConchJNI.RunJS("nativeCallJs_RealNameAuth('" + type + "')");
    }
    public static void nativeCallJs_VerifySensitiveWords(int result) {
        ConchJNI.RunJS("nativeCallJs_VerifySensitiveWords('" + result + "')");
    }
    public static void nativeCallJs_onInterstitialAdLoaded() {
    }
    public static void nativeCallJs_onInterstitialAdLoadFail()
    {
    }
    public static void exitGame()
    {
        // Ends the process directly without finishing the activity.
        System.exit(0);
    }
    public static void CopyText(String str)
    {
        Log.e("MyNative", "CopyText:"+str);
        // The clipboard is written on the UI thread; the clip label is fixed, and only the text
        // comes from JS.
        mMainActivity.runOnUiThread(()-> {
            ClipboardManager cm = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("mail", str);
            cm.setPrimaryClip(mClipData);

        });
    }
    /**
     * 获取app版本名
     *
     */
    public static String getAppVersionName() {

        // Stays null if the package lookup fails, so adStats can store a null version.
        String versionName = null;

        try {

            PackageInfo pi = mMainActivity.getPackageManager().getPackageInfo(

                    mMainActivity.getPackageName(), 0);

            versionName = pi.versionName;


        } catch (Exception e) {

            Log.e("VersionInfo", "Exception", e);

        }

        return versionName;

    }
    public static  void jsCallNative_InquireRedeemCode(String str)
    {
        Log.e("MyNative", "jsCallNative_InquireRedeemCode:"+str);
        MyApplication.inquireRedeemCode(str);
    }
    public static void jsCallNative_verifySensitiveWords(String str)
    {
        Log.e("MyNative", "jsCallNative_verifySensitiveWords:"+str);
        MyApplication.verifySensitiveWords(str);
    }
    public static  void jsCallNative_OpenUserFeedbackCallback()
    {
        MyApplication.openUserFeedbackCallback();
    }
    public static  void jsCallNative_PrivacySetting()
    {
        MyApplication.openPersonalPrivacySettingWindow();
    }

    public static void jsCallNative_game_guide(String game_guide_key,String game_guide_index)
    {
        Log.e("MyNative", "jsCallNative_game_guide"+game_guide_key+game_guide_index);
        AppLogHeader.ohayoo_game_guide(game_guide_key,game_guide_index);
    }
    public static void jsCallNative_game_adventure(String adventureId,double adventureCount,double adventureRewardId,double adventureReward,String adventureDetails)
    {
        Log.e("MyNative", "jsCallNative_game_adventure"+adventureCount+adventureRewardId);
        AppLogHeader.ohayoo_game_adventure(adventureId,adventureCount,adventureRewardId,adventureReward,adventureDetails);
    }

    public static void jsCallNative_game_gameevent(double rank, double value,String key,String params,String data,String context,String context02)
    {
        Log.e("MyNative", "jsCallNative_game_gameevent"+rank+value);
        AppLogHeader.ohayoo_game_gameevent(rank,value,key,params,data,context,context02);
    }
    public static void jsCallNative_Button_Show(String buttonName)
    {
        Log.e("MyNative", "jsCallNative_Button_Show"+buttonName);
        // pointCode is the text before the first underscore. The first placement id is always
        // reported here, whichever placement watchVideo would choose.
        String[] eventCode = buttonName.split("_");
        String pointCode = eventCode[0];
        AppLogHeader.ohayoo_game_button_show("激励视频",buttonName,pointCode,placementId);
    }
}
