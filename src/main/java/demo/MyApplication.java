/*
 * Connects a mobile game's native layer to a game SDK and sends results to the JavaScript side
 * through JSBridge. onCreate stores the application context and polls until JSBridge.mMainActivity
 * is set, because initSDK, the video setup and several static helpers pass that activity to the
 * SDK. initSDK registers the init, login, anti-addiction and real-name callbacks, then starts the
 * SDK. A successful init triggers a device real-name check, and that check in turn triggers login.
 * The public static helpers cover login, redemption codes, sensitive-word checks, feedback and
 * privacy windows, and several of them report outcomes back to JavaScript as numeric codes.
 */
package demo;

import android.app.Application;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bytedance.applog.AppLog;
import com.iogames.islandsurvival.qqers.R;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.valueAdded.IOnVerifySensitiveWordsListener;
import com.ss.union.game.sdk.feedback.callback.LGUserFeedbackCallback;
import com.ss.union.game.sdk.redemptionCode.callback.LGRedemptionCodeConfirmCallback;
import com.ss.union.game.sdk.redemptionCode.callback.LGRedemptionCodeInquireCallback;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import util.DemoTips;
import util.LGRewardVideoUtil;
import util.LGRewardVideoUtil2;
import util.StorageUtils;

public class MyApplication extends MultiDexApplication {


    public static MultiDexApplication self;
    /**
     * Set to this application in onCreate, so it is null only before onCreate runs.
     */
    public static Application context;
    public static final String TAG = "MyNative";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Poll every 2 seconds until the main activity exists, then initialise the SDK once
        Observable
                .interval(2, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                    // The check runs before takeWhile, so the tick on which the activity first
                    // appears still initialises. takeWhile then sees a non-null activity and
                    // completes the stream, so no later tick runs.
                    if (JSBridge.mMainActivity != null) {
                        initSDK();
                    }
                })
                .takeWhile(aLong -> JSBridge.mMainActivity == null)
                .subscribe();

    }

    /**
     * Registers every callback before calling LGSDKCore.init at the end, so the handlers below are
     * in place when init starts. It must run only once the main activity exists, because the
     * anti-addiction handler, initVideo and loginNormal all dereference JSBridge.mMainActivity.
     */
    private void initSDK() {
        LGSDKCore.addSdkInitCallback(new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String lgOpenGameId, String lgOpenGameName, String lgOpenGameChannel, String sdkExtra) {
                // 初始化成功后会回调此方法
                String openId = AppLog.getDid();
                Log.e(TAG, "sdk init success:" + openId);
                // The device id from AppLog is saved under the key openId. The id, name and
                // channel passed to this callback are not used.
                StorageUtils.save("openId", openId);
                // Login is chained after the real-name lookup. onSuccess calls loginNormal
                // whatever isRealNameValid and isAdult are, while onFail only logs, so a failed
                // lookup starts no login here.
                LGSDKDevKit.getRealNameManager().fetchDeviceRealName(new LGRealNameCallback() {
                    @Override
                    public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
                        Log.e(TAG, "isRealNameVaild onsuc:" + isRealNameValid + ".osAdlt:" + isAdult);
                        loginNormal();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.d(TAG, "isRealNameVaild onfail:" + code + ",:" + msg);
                    }
                });
                // Runs as soon as the lookup is requested, without waiting for its result, so
                // video setup does not depend on the real-name outcome.
                initVideo();
            }

            @Override
            public void onInitFailed(int errCode, String errMsg) {
                Log.e(TAG, "sdk init onInitFailed:" + errCode + errMsg);

            }
        });
        initLGAccountSDK();

        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction() {
                Log.e(TAG, "setAntiAddictionGlobalCallback" + "onTriggerAntiAddiction()：exit: ");
                DemoTips.getInstance().show("onTriggerAntiAddiction()：exit: ");
                // Closes the main activity when the SDK signals anti-addiction, right after the
                // tip above is shown.
                JSBridge.mMainActivity.finish();
            }
        });

        Log.e("RealNameAuthResult", "设置实名认证回调");
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
                DemoTips.getInstance().show("realNameAuth onSuccess:" + isRealNameValid + ".isAdult:" + isAdult);
                Log.e("RealNameAuthResult", "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
                // JavaScript gets 0 for an adult and 1 for a minor. isRealNameValid is only shown
                // and logged and does not affect the code. A failure sends 2, so JS sees three
                // distinct outcomes.
                if (isAdult) {
                    JSBridge.nativeCallJs_RealNameAuth(0);
                } else {
                    JSBridge.nativeCallJs_RealNameAuth(1);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                DemoTips.getInstance().show("realNameAuth onFail: code:" + errorCode + ",msg:" + errorMsg);
                Log.e("RealNameAuthResult", "onFail errorCode : " + errorCode + "--errorMsg = " + errorMsg);
                JSBridge.nativeCallJs_RealNameAuth(2);
            }
        });
        // This init callback only shows a tip and logs. The work that follows a successful init
        // (saving openId, the real-name lookup, video setup) lives in the callback added at the
        // top of this method.
        LGSDKCore.init(getApplicationContext(), new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String lgOpenGameId, String lgOpenGameName, String lgOpenGameChannel, String sdkExtra) {
                // 初始化成功后会回调此方法
                DemoTips.getInstance().show("sdk初始化成功");
                Log.e(TAG, "sdk init success");
            }

            @Override
            public void onInitFailed(int errCode, String errMsg) {
                DemoTips.getInstance().show("sdk初始化失败,cdeo=" + errCode + "message=" + errMsg);
                Log.e(TAG, "sdk初始化失败,cdeo=" + errCode + "message=" + errMsg);
            }
        });
    }

    private void initLGAccountSDK() {
        // An exception while setting the login-box callback is caught and logged, so the global
        // login callback below is still registered.
        try {
            LGAccountManager.getAccountService().setGlobalLoginBoxPopCallBack(new ILoginBoxPopCallBack() {
                @Override
                public void onPreparePop() {
                    DemoTips.getInstance().show("登录弹窗准备弹出");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "登录弹窗准备弹出报错:" + e);
        }


        //注册监听登陆
        Log.e(TAG, "注册监听登陆");
        LGAccountManager.getAccountService().setGlobalLoginCallback(new LGGlobalLoginCallback() {
            /**
             * 当前登录成功的回调
             * @param apiLoginType 1 登录, 2 绑定, 3 切换
             */
            @Override
            public void onSuccess(User lgSDKUser, int apiLoginType) {
                // Any apiLoginType other than 1, 2 or 3 matches no case, so nothing is shown or
                // logged.
                switch (apiLoginType) {
                    case 1:
                        String loginMsg = "initLGAccountSDK login success\n" + lgSDKUser + "--apiLoginType = " + apiLoginType;
                        DemoTips.getInstance().show(loginMsg);
                        Log.e(TAG, "" + loginMsg);
                        break;
                    case 2:
                        String bindMsg = "initLGAccountSDK bind success\n" + lgSDKUser + "--apiLoginType = " + apiLoginType;
                        DemoTips.getInstance().show(bindMsg);
                        Log.e(TAG, "" + bindMsg);
                        break;
                    case 3:
                        String switchMsg = "initLGAccountSDK switch success\n" + lgSDKUser + "--apiLoginType = " + apiLoginType;
                        DemoTips.getInstance().show(switchMsg);
                        Log.e(TAG, "" + switchMsg);
                        break;
                }
            }

            /**
             * 登录失败的回调
             */
            @Override
            public void onFail(LGSDKResult sdkResult, int apiLoginType) {
                // As in onSuccess, an unlisted apiLoginType is silently ignored. Each listed case
                // reports the SDK's code and message only as a tip and a log, not to JS.
                switch (apiLoginType) {
                    case 1:
                        String loginMsg = "initLGAccountSDK login onFail:" + sdkResult.getCode() + ",error Msg: " + sdkResult.getMsg() + "--apiLoginType = " + apiLoginType;
                        DemoTips.getInstance().show(loginMsg);
                        Log.e(TAG, "" + loginMsg);
                        break;
                    case 2:
                        String bindMsg = "initLGAccountSDK bind onFail:" + sdkResult.getCode() + ",error Msg: " + sdkResult.getMsg() + "--apiLoginType = " + apiLoginType;
                        DemoTips.getInstance().show(bindMsg);
                        Log.e(TAG, "" + bindMsg);
                        break;
                    case 3:
                        String switchMsg = "initLGAccountSDK switch onFail:" + sdkResult.getCode() + ",error Msg: " + sdkResult.getMsg() + "--apiLoginType = " + apiLoginType;
                        DemoTips.getInstance().show(switchMsg);
                        Log.e(TAG, "" + switchMsg);
                        break;
                }
            }
        });
    }


    /**
     * Starts the SDK's standard login on the main activity and returns nothing. The only login
     * listener set in this class is the global one registered in initLGAccountSDK, which shows and
     * logs the outcome.
     */
    public static void loginNormal() {
        Log.e(TAG, "初始化登陆");
        LGAccountManager.getAccountService().normalLogin(JSBridge.mMainActivity);
    }

    /**
     * Redemption takes two steps. The code is first inquired and, only if that succeeds, confirmed
     * with the same string. A failure in either step passes the SDK's err and msg to JS through
     * nativeCallJs_confirmRedemptionCode, so JS gets one result from whichever step ended the
     * flow.
     */
    public static void inquireRedeemCode(String code) {
        Log.e(TAG, "查询兑换码开始兑换:" + code);
        LGAccountManager.getRedemptionService().inquireRedeemCode(code, new LGRedemptionCodeInquireCallback() {
            @Override
            public void onSuccess(String codeInfo) {
                Log.e(TAG, "查询兑换码成功:" + codeInfo);
                DemoTips.getInstance().show("查询兑换码成功:" + codeInfo);
                confirmRedemptionCode(code);
            }

            @Override
            public void onFail(int err, String msg) {
                Log.e(TAG, "查询兑换码失败:" + err + ",msg=" + msg);
                DemoTips.getInstance().show("查询兑换码失败:" + err + ",msg=" + msg);
                JSBridge.nativeCallJs_confirmRedemptionCode(err, msg);
            }
        });
    }

    /**
     * On success JS receives 0 together with the returned codeInfo. On failure it receives the SDK
     * error code and message through the same bridge method.
     */
    private static void confirmRedemptionCode(String code) {
        LGAccountManager.getRedemptionService().confirmRedeemCode(code, new LGRedemptionCodeConfirmCallback() {
            @Override
            public void onSuccess(String codeInfo) {
                Log.e("confirmRedeemCode ", "--onSuccess " + codeInfo);
                DemoTips.getInstance().show("使用兑换码成功，cp在这里发放奖励");
                JSBridge.nativeCallJs_confirmRedemptionCode(0, codeInfo);
            }

            @Override
            public void onFail(int err, String msg) {
                DemoTips.getInstance().show("使用兑换码失败:code=" + err + ",msg=" + msg);
                JSBridge.nativeCallJs_confirmRedemptionCode(err, msg);
            }
        });
    }

    public static void verifySensitiveWords(String words) {
        //参数1：待校验的文本
        LGSDKDevKit.getAddedService().verifySensitiveWords(words, new IOnVerifySensitiveWordsListener() {
            @Override
            public void onResult(int result) {
                //参数2： 回调，1表示校验通过，2表示结果未知，其他表示校验不通过
                if (result == 1) {
                    // The SDK's codes are remapped for JS. A pass (1) stays 1, an unknown result
                    // (2) becomes 0, and any other value, for example 3 or -1, becomes 2.
                    JSBridge.nativeCallJs_VerifySensitiveWords(1);
                    Log.e(TAG, "铭感词汇查询:" + ",msg=" + "校验通过");
                } else if (result == 2) {
                    JSBridge.nativeCallJs_VerifySensitiveWords(0);
                    Log.e(TAG, "铭感词汇查询:" + ",msg=" + "结果未知");
                } else {
                    JSBridge.nativeCallJs_VerifySensitiveWords(2);
                    Log.e(TAG, "铭感词汇查询:" + ",msg=" + "校验不通过");
                }
            }
        });
    }

    public static void openUserFeedbackCallback() {
        // Opens feedback on the main activity. Its open, fail and close events only show tips and
        // are not passed to JS.
        LGAccountManager.getFeedbackService().openUserFeedback(JSBridge.mMainActivity, new LGUserFeedbackCallback() {
            @Override
            public void onOpenSuccess() {
                DemoTips.getInstance().show("反馈系统打开成功");
            }

            @Override
            public void onOpenFail(int code, String message) {
                DemoTips.getInstance().show("反馈系统打开失败: code=" + code + ",msg=" + message);
            }

            @Override
            public void onClose(boolean isHaveSubmit) {
                DemoTips.getInstance().show("反馈系统关闭,用户反馈成功：" + isHaveSubmit);
            }
        });
    }

    public static void openPersonalPrivacySettingWindow() {
        // Unlike the feedback window, this call takes no activity. Its show and close events are
        // only logged and shown as tips.
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onShow() {
                Log.d(TAG, "getPersonalProtectionService onShow:");
                DemoTips.getInstance().show("个保法弹窗展示");
            }

            @Override
            public void onClose() {
                Log.d(TAG, "getPersonalProtectionService onClose:");
                DemoTips.getInstance().show("个保法弹窗关闭");
            }
        });
    }


    private void initVideo() {
        // Called from the init-success callback, so the main activity is already set. The second
        // reward-video helper is set up only when the lg_app_name_v2 string resource equals the
        // given name exactly (String.equals, case-sensitive). Otherwise only the first helper is
        // initialised.
        LGRewardVideoUtil.getInstance().init(JSBridge.mMainActivity);
        String appName = JSBridge.mMainActivity.getResources().getString(R.string.lg_app_name_v2);
        if (appName.equals("荒岛求生_安卓_11265")) {
            LGRewardVideoUtil2.getInstance().init(JSBridge.mMainActivity);
        }
    }

}
