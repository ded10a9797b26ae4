package com.ss.union.game.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.valueAdded.IOnVerifySensitiveWordsListener;

/**
 * Stand-in for the game-platform SDK's services (the SDK, its windows and servers are not rebuilt
 * here). Each answers on the main thread. The callbacks of the SDK's own windows and triggers are
 * kept in public fields, so whoever plays those windows can fire their events.
 */
public class LGSDKDevKit {
    private static final RealNameManager realNameManager = new RealNameManager();
    private static final AddedService addedService = new AddedService();
    private static final PersonalProtectionService personalProtectionService = new PersonalProtectionService();

    public static RealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static AddedService getAddedService() {
        return addedService;
    }

    public static PersonalProtectionService getPersonalProtectionService() {
        return personalProtectionService;
    }

    public static class RealNameManager {
        // this device's real-name record: none yet
        private final boolean realNameValid = false;
        private final boolean adult = false;
        public LGRealNameCallback globalRealNameAuthCallback;
        public LGAntiAddictionGlobalCallback antiAddictionGlobalCallback;

        public void fetchDeviceRealName(LGRealNameCallback callback) {
            // The answer here is always "not verified, not adult", and onFail is never called,
            // whereas the SDK's answer depends on the device's actual real-name record and can
            // fail.
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(realNameValid, adult, new LGRealNameRewardInfo()));
        }

        public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
            globalRealNameAuthCallback = callback;
        }

        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
            antiAddictionGlobalCallback = callback;
        }
    }

    public static class AddedService {
        private static final String[] SENSITIVE_WORDS = {"赌博", "毒品", "色情"};

        /** 1 pass, 2 unknown (blank text), 3 fail (the text holds a sensitive word). */
        public void verifySensitiveWords(String text, IOnVerifySensitiveWordsListener listener) {
            int result = 1;
            if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
                result = 2;
            } else {
                for (String word : SENSITIVE_WORDS) {
                    if (text.contains(word)) {
                        result = 3;
                        break;
                    }
                }
            }
            int finalResult = result;
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(finalResult));
        }
    }

    public static class PersonalProtectionService {
        public LGPersonalWindowCallback windowCallback;

        public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
            windowCallback = callback;
            new Handler(Looper.getMainLooper()).post(callback::onShow);
        }
    }
}
