/*
 * Starts the app: the activity stores itself in JSBridge.mMainActivity and keeps the splash in a
 * static field, which is how later bridge calls reach both.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: hands itself to JSBridge and shows the splash until the game hides it. */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
