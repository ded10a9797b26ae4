/*
 * Gives the tests one way to drive the app: RxJava's computation scheduler is swapped for a
 * TestScheduler, the main looper is run by hand, and what the app did is read back from
 * Robolectric's captured log.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import eldetia.game.browser.ConchJNI;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The app as its host runs it. The app's 2 s polls run on a TestScheduler that each test advances;
 * every test gets a new one, so an earlier test's polls never tick again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static TestScheduler scheduler = new TestScheduler();

    @BeforeClass
    public static void pollOnTestScheduler() {
        // The handler reads the static field on each lookup, so the scheduler replaced in
        // forgetApp is the one the next test's polls get.
        RxJavaPlugins.setComputationSchedulerHandler(ignored -> scheduler);
    }

    @After
    public void forgetApp() {
        scheduler = new TestScheduler();
        // Clears the static activity so a test that never launches does not reach the previous
        // test's one.
        JSBridge.mMainActivity = null;
    }

    /** The host launches MainActivity. */
    static MainActivity launch() {
        // setup runs create, start and resume, so onCreate has shown the splash when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches MainActivity and lets the 2 s poll start the SDK, then runs what it posted. */
    static MainActivity start() {
        MainActivity activity = launch();
        tick();
        return activity;
    }

    static void tick() {
        // Two seconds is one poll period, so each tick fires each running poll once.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
    }

    static void idle() {
        // Runs every task already due on the main looper, including ones those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, in order. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The JS the app sent to the game, in order. */
    static List<String> js() {
        // Each JS string the app sends is logged under ConchJNI's tag, so the log doubles as a
        // record of them.
        return logs(ConchJNI.TAG);
    }
}
