/*
 * Looks up the Vibrator service on each call and starts one vibration, for example 250 ms when
 * given 250.7.
 */
package util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelp {
    /** Vibrates the device for the given milliseconds (fractions are dropped). */
    public static void Vibrate(Context context, double ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate((long) ms);
    }
}
