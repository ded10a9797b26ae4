package com.ss.union.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.feedback.callback.LGUserFeedbackCallback;
import com.ss.union.game.sdk.redemptionCode.callback.LGRedemptionCodeConfirmCallback;
import com.ss.union.game.sdk.redemptionCode.callback.LGRedemptionCodeInquireCallback;
import com.ss.union.game.sdk.redemptionCode.request.RedemptionCodeApi;

import java.util.UUID;

/**
 * Stand-in for the game-platform SDK's account services (sign-in and feedback are not rebuilt
 * here): login signs in a stand-in user at once; answers come on the main thread; the callbacks
 * are kept in public fields, so whoever plays the SDK's screens can fire their other events. The
 * redemption service hands on to the project's RedemptionCodeApi.
 */
public class LGAccountManager {
    private static final AccountService accountService = new AccountService();
    private static final FeedbackService feedbackService = new FeedbackService();
    private static final RedemptionService redemptionService = new RedemptionService();

    public static AccountService getAccountService() {
        return accountService;
    }

    public static FeedbackService getFeedbackService() {
        return feedbackService;
    }

    public static RedemptionService getRedemptionService() {
        return redemptionService;
    }

    public static class AccountService {
        public ILoginBoxPopCallBack loginBoxPopCallBack;
        public LGGlobalLoginCallback globalLoginCallback;

        public void setGlobalLoginBoxPopCallBack(ILoginBoxPopCallBack callBack) {
            loginBoxPopCallBack = callBack;
        }

        public void setGlobalLoginCallback(LGGlobalLoginCallback callback) {
            globalLoginCallback = callback;
        }

        /** Signs in this device's user with a fresh token and reports it as login type 1. */
        public void normalLogin(Activity activity) {
            // The activity is ignored and no login box is shown, though onPreparePop still fires.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loginBoxPopCallBack != null) {
                    loginBoxPopCallBack.onPreparePop();
                }
                User user = new User(AppLog.getDid(), UUID.randomUUID().toString());
                LGAccountDataUtil.currentUser = user;
                if (globalLoginCallback != null) {
                    globalLoginCallback.onSuccess(user, 1);
                }
            });
        }
    }

    public static class FeedbackService {
        public LGUserFeedbackCallback feedbackCallback;

        public void openUserFeedback(Activity activity, LGUserFeedbackCallback callback) {
            feedbackCallback = callback;
            // Always reports onOpenSuccess and opens no screen; the real service opens its
            // feedback page and can report onOpenFail.
            new Handler(Looper.getMainLooper()).post(callback::onOpenSuccess);
        }
    }

    public static class RedemptionService {
        public void inquireRedeemCode(String code, LGRedemptionCodeInquireCallback callback) {
            RedemptionCodeApi.inquireRedemptionCode(code, callback);
        }

        public void confirmRedeemCode(String code, LGRedemptionCodeConfirmCallback callback) {
            RedemptionCodeApi.confirmRedemptionCode(code, callback);
        }
    }
}
