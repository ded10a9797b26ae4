/*
 * Calls JSBridge's static entry points the way the game's JS does and checks each job's visible
 * result: JS callbacks, Toasts, AppLog lines, splash views, intents, clipboard, vibration and exit
 * statuses. Most tests launch MainActivity first because the bridge works through
 * JSBridge.mMainActivity; jobs that post to the main looper need idle before their results show.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.core.LGSDKDevKit;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The jobs the game's JS starts through JSBridge. */
public class JSBridgeTest extends AppTest {

    @Test
    public void sensitiveWordResultsReachJs() {
        JSBridge.jsCallNative_verifySensitiveWords("今天天气不错");
        JSBridge.jsCallNative_verifySensitiveWords(" ");
        JSBridge.jsCallNative_verifySensitiveWords("一起去赌博吧");
        idle();
        // Results reach JS in call order: '1' for plain text, '0' for a blank one and '2' for text
        // holding a sensitive word.
        assertEquals(Arrays.asList("nativeCallJs_VerifySensitiveWords('1')", "nativeCallJs_VerifySensitiveWords('0')",
                "nativeCallJs_VerifySensitiveWords('2')"), js());
    }

    @Test
    public void userFeedbackTipsOnOpenFailAndClose() {
        launch();
        JSBridge.jsCallNative_OpenUserFeedbackCallback();
        idle();
        assertTrue(ShadowToast.showedToast("反馈系统打开成功"));
        // The SDK keeps the feedback callback after opening, so the test fires the screen's later
        // events through it.
        LGAccountManager.getFeedbackService().feedbackCallback.onOpenFail(-2, "无网络");
        LGAccountManager.getFeedbackService().feedbackCallback.onClose(true);
        idle();
        assertTrue(ShadowToast.showedToast("反馈系统打开失败: code=-2,msg=无网络"));
        assertTrue(ShadowToast.showedToast("反馈系统关闭,用户反馈成功：true"));
    }

    @Test
    public void privacyWindowTipsOnShowAndClose() {
        // Needs no launched activity: the privacy window's Toasts show without one.
        JSBridge.jsCallNative_PrivacySetting();
        idle();
        assertTrue(ShadowToast.showedToast("个保法弹窗展示"));
        LGSDKDevKit.getPersonalProtectionService().windowCallback.onClose();
        idle();
        assertTrue(ShadowToast.showedToast("个保法弹窗关闭"));
    }

    @Test
    public void splashFollowsTheGame() throws JSONException {
        launch();
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.setTips(new JSONArray("[\"砍树得木头\",\"夜里注意保暖\"]"));
        JSBridge.loading(42.9);
        idle();
        // 42.9 shows as "42%": the fraction is dropped on the way to setPercent, and the change
        // from -1 moves the tip from the first to the second.
        assertEquals("42%", splash.percentView.getText().toString());
        assertEquals("夜里注意保暖", splash.tipView.getText().toString());

        // Colors come as "#RRGGBB" text, so "#FF0000" becomes Color.RED.
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.showTextInfo(false);
        idle();
        assertEquals(Color.RED, splash.tipView.getCurrentTextColor());
        // The root's background is a ColorDrawable because SplashDialog sets it with
        // setBackgroundColor.
        assertEquals(Color.GREEN, ((ColorDrawable) splash.root.getBackground()).getColor());
        assertEquals(View.INVISIBLE, splash.percentView.getVisibility());

        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void analyticsEventsReachAppLog() throws JSONException {
        JSBridge.jsCallNative_game_init(4, "active");
        JSBridge.jsCallNative_logEvent("level_up", "{\"level\":3}");
        // Nothing here is posted, so no idle is needed; jsCallNative_game_init also sends
        // ohayoo_game_login, and the double 4 is written without ".0".
        assertEquals(Arrays.asList("ohayoo_game_init {\"game_init_isFirst\":4,\"game_init_active\":\"active\"}",
                "ohayoo_game_login {}", "level_up {\"level\":3}"), logs(AppLog.TAG));
        try {
            // Params that are not JSON object text throw JSONException out of the bridge.
            JSBridge.jsCallNative_logEvent("level_up", "level=3");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void storedOpenIdReachesJsOnce() {
        launch();
        JSBridge.jsLoadOk();
        tick();
        // the first tick starts the SDK, which stores the open id; the next one sends it
        assertTrue(js().isEmpty());
        // Two more ticks yield one setOpenId, so the stored id goes out once, not on every poll.
        tick();
        tick();
        assertEquals(Arrays.asList("setOpenId('" + AppLog.getDid() + "')"), js());
    }

    @Test
    public void offlineGameIsToldToRestart() {
        launch();
        // Makes getActiveNetworkInfo return null, so the device reads as offline.
        shadowOf((ConnectivityManager) JSBridge.mMainActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JSBridge.jsLoadOk();
        JSBridge.nativeCallJs_RestartAPP();
        // Offline, both jsLoadOk and a restart only tell JS to show the restart tip.
        assertEquals(Arrays.asList("nativeCallJs_RestartAPPTip()", "nativeCallJs_RestartAPPTip()"), js());
    }

    @Test
    public void onlineRestartRelaunchesAndExitGameExits() {
        MainActivity activity = launch();
        // Restart and exitGame each end the process with status 0.
        assertEquals(Arrays.asList(0, 0), exitsOf(JSBridge::nativeCallJs_RestartAPP, JSBridge::exitGame));
        // The relaunch intent was started before the restart's exit, since the SecurityException
        // ends the job at the exit call; CLEAR_TASK makes it replace the current task.
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The status each job ends the process with, caught before the process ends. */
    private static List<Integer> exitsOf(Runnable... jobs) {
        // An entry stays null for a job that returns without exiting.
        Integer[] statuses = new Integer[jobs.length];
        // checkPermission allows everything, so only exits are stopped, each turned into an
        // exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            for (int i = 0; i < jobs.length; i++) {
                try {
                    jobs[i].run();
                } catch (SecurityException exit) {
                    statuses[i] = Integer.valueOf(exit.getMessage());
                }
            }
        } finally {
            // Removed in finally, which the empty checkPermission allows, so a failing job cannot
            // leave exits blocked for later tests.
            System.setSecurityManager(null);
        }
        return Arrays.asList(statuses);
    }

    @Test
    public void deviceJobs() {
        MainActivity activity = launch();
        JSBridge.vibrate(250);
        // The JS number reaches the vibrator unchanged as milliseconds.
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        JSBridge.CopyText("ISLAND2026");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ISLAND2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSBridge.openUrl("https://example.com/island");
        // openUrl starts an ACTION_VIEW intent for the address rather than opening it in the app.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/island"), view.getData());
    }

    @Test
    public void appInfoAndPlatform() {
        launch();
        assertEquals("1.0.0", JSBridge.getAppVersionName());
        assertEquals("ANDROID", JSBridge.InitPlatform());
        assertEquals("ohayoo", JSBridge.getProjectSubChannelCode());
        assertEquals("ohayoo", JSBridge.getProjectSubCode());
    }

    @Test
    @Config(instrumentedPackages = "demo") // so that JSBridge's System.currentTimeMillis follows the host's clock
    public void backgroundOverTenSecondsIsNoted() {
        JSBridge.onHide();
        JSBridge.onShow();
        // A short trip to the background does not log the notice.
        assertFalse(logs(JSBridge.TAG).contains("超过10s,重新开屏"));
        JSBridge.onHide();
        // idleFor moves Robolectric's clock 11 s, past the 10 s limit, so the next onShow logs the
        // notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        JSBridge.onShow();
        assertTrue(logs(JSBridge.TAG).contains("超过10s,重新开屏"));
    }
}
