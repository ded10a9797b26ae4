/*
 * Opens the private "storage" preferences file on each call and reads or writes one string; save
 * uses apply, so the disk write happens later while get sees the new value at once.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import demo.MyApplication;

/** String values kept in the app's SharedPreferences; a key never saved reads as "". */
public class StorageUtils {
    private static SharedPreferences preferences() {
        return MyApplication.context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String get(String key) {
        return preferences().getString(key, "");
    }
}
