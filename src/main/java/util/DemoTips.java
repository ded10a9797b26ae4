/*
 * One shared instance posts each message as a short Toast through a Handler on the main looper, so
 * show returns at once and Toasts appear in call order.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import demo.MyApplication;

/**
 * Shows a message to the player as a Toast. Callers may be on any thread (the RxJava poll, SDK
 * and network answers), so the Toast is posted to the main thread.
 */
public class DemoTips {
    private static final DemoTips _ins = new DemoTips();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DemoTips getInstance() {
        return _ins;
    }

    public void show(String msg) {
        handler.post(() -> Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show());
    }
}
