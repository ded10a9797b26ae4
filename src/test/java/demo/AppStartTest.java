/*
 * Checks start-up as a whole: launch shows the splash, one 2 s poll tick starts the SDK, and the
 * SDK's answers, which the tests replay by hand through its public callback fields, become Toasts,
 * log lines and JS calls. Results are read back from ShadowToast and from the log tags the app and
 * SDK classes write to.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import util.LGRewardVideoUtil;
import util.LGRewardVideoUtil2;
import util.StorageUtils;

public class AppStartTest extends AppTest {

    @Test
    public void appStartRunsTheSdkStartUpAfterThePoll() {
        MainActivity activity = launch();
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Before the poll nothing has stored the open id, so get gives its "" default.
        assertEquals("", StorageUtils.get("openId"));

        // One tick fires the 2 s poll and runs what it posted, which starts the SDK, stores
        // AppLog's device id as openId and inits both reward-video slots.
        tick();
        assertEquals(AppLog.getDid(), StorageUtils.get("openId"));
        assertTrue(logs(MyApplication.TAG).containsAll(Arrays.asList("LGRewardVideoUtil init", "LGRewardVideoUtil2 init")));
        assertTrue(LGRewardVideoUtil.getInstance().isReady());
        assertTrue(LGRewardVideoUtil2.getInstance().isReady());
    }

    @Test
    public void loginResultsReachTheGlobalCallback() {
        start();
        // The login Toast joins the user's text, a newline and the login type; normalLogin always
        // reports type 1.
        String login = "initLGAccountSDK login success\n" + LGAccountDataUtil.currentUser + "--apiLoginType = 1";
        assertTrue(ShadowToast.showedToast("登录弹窗准备弹出"));
        assertTrue(ShadowToast.showedToast(login));
        assertTrue(logs(MyApplication.TAG).contains(login));

        // The SDK keeps the app's callback in a public field, so the test can replay a bind (type
        // 2), a switch (type 3) and a failed login as the SDK would.
        LGGlobalLoginCallback callback = LGAccountManager.getAccountService().globalLoginCallback;
        callback.onSuccess(LGAccountDataUtil.currentUser, 2);
        callback.onSuccess(LGAccountDataUtil.currentUser, 3);
        callback.onFail(new LGSDKResult(-3, "网络异常"), 1);
        // The callback's Toasts are posted to the main looper and only appear after idle.
        idle();
        assertTrue(ShadowToast.showedToast("initLGAccountSDK bind success\n" + LGAccountDataUtil.currentUser + "--apiLoginType = 2"));
        assertTrue(ShadowToast.showedToast("initLGAccountSDK switch success\n" + LGAccountDataUtil.currentUser + "--apiLoginType = 3"));
        assertTrue(ShadowToast.showedToast("initLGAccountSDK login onFail:-3,error Msg: 网络异常--apiLoginType = 1"));
    }

    @Test
    public void realNameWindowResultsReachJs() {
        start();
        LGRealNameCallback window = LGSDKDevKit.getRealNameManager().globalRealNameAuthCallback;
        window.onSuccess(true, true, null);
        window.onSuccess(false, false, null);
        window.onFail(-1, "取消");
        // Only the last three JS calls are compared, so anything sent during start is ignored; the
        // outcomes arrive as '0', '1' and '2' in call order.
        List<String> js = js();
        assertEquals(Arrays.asList("nativeCallJs_RealNameAuth('0')", "nativeCallJs_RealNameAuth('1')",
                "nativeCallJs_RealNameAuth('2')"), js.subList(js.size() - 3, js.size()));
    }

    @Test
    public void antiAddictionFinishesTheMainActivity() {
        MainActivity activity = start();
        // Anti-addiction ends the game by finishing MainActivity; its Toast is posted and needs
        // idle to show.
        LGSDKDevKit.getRealNameManager().antiAddictionGlobalCallback.onTriggerAntiAddiction();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedToast("onTriggerAntiAddiction()：exit: "));
    }

    @Test
    public void rewardVideoShowsFromItsSlotAndRewardsTheGame() {
        start();
        JSBridge.watchVideo("外部_视频加钻石", 1);
        // the slot-2 ad plays until the main looper runs; meanwhile that slot is not ready
        JSBridge.watchVideo("外部_视频加金币", 1);
        assertTrue(js().contains("nativeCallJs_isReady('false')"));
        idle();
        assertTrue(logs(MyApplication.TAG).contains("rewardVideoAd2 show"));
        // Only slot 2 has shown: both names asked for it, and the second call came while the first
        // call's ad was still pending.
        assertFalse(logs(MyApplication.TAG).contains("rewardVideoAd show"));
        assertTrue(js().contains("nativeCallJs_VideoComplete()"));

        JSBridge.watchVideo("商店_免费宝箱", 1);
        idle();
        assertTrue(logs(MyApplication.TAG).contains("rewardVideoAd show"));
        // Two completions: one from the slot-2 viewing and one from the slot-1 viewing.
        assertEquals(2, js().stream().filter("nativeCallJs_VideoComplete()"::equals).count());
        // a viewing whose reward the platform does not verify rewards nothing, from either slot
        LGMediationAdRewardVideoAd.rewardVerified = false;
        JSBridge.watchVideo("外部_视频加金币", 1);
        JSBridge.watchVideo("商店_免费宝箱", 1);
        idle();
        // The flag is static, so it is put back before any assertion can fail and leave later
        // tests unverified.
        LGMediationAdRewardVideoAd.rewardVerified = true;
        // The Toast reports the ad's reward, 3.0 金币, even when the platform did not verify it.
        assertTrue(ShadowToast.showedToast("RewardVideoAd verify:false amount:3.0 name:金币"));
        assertTrue(ShadowToast.showedToast("RewardVideoAd2 verify:false amount:3.0 name:金币"));
        // Still two, so neither unverified viewing called nativeCallJs_VideoComplete.
        assertEquals(2, js().stream().filter("nativeCallJs_VideoComplete()"::equals).count());
        // Each ad event must appear at least once in AppLog's log; the trailing space in
        // "ohayoo_game_show " keeps it from matching ohayoo_game_show_end lines, since each line
        // is the event, a space and its params.
        for (String event : new String[]{"ohayoo_game_request", "ohayoo_game_send", "ohayoo_game_button_click",
                "ohayoo_game_show ", "ohayoo_game_show_end"}) {
            assertTrue(event, logs(AppLog.TAG).stream().anyMatch(line -> line.startsWith(event)));
        }
    }
}
