package eldetia.game.browser;

import android.util.Log;

/**
 * Stand-in for the game engine's native bridge (the engine is not rebuilt here). RunJS hands each
 * script to the log under one tag, so a run shows every piece of JS the app sends to the game.
 */
public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
