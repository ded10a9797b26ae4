/*
 * Turns game and ad analytics calls into AppLog events. Each public event method pairs every
 * argument with a fixed param name and passes the flat list to send, which builds one JSONObject
 * and hands it to AppLog.onEventV3 under the method's own name. ohayoo_game_logEvent instead takes
 * the event name and ready JSON text from the caller. getNetWorkType stands apart: it reads the
 * connectivity service to label the current network.
 */
package demo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics events of the game and its ads: each method sends its arguments as params under
 * its own name through AppLog.
 */
public class AppLogHeader {
    public static final String TAG = "AppLogHeader";

    /** Sends event with params given as name, value, name, value, ... */
    private static void send(String event, Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            // The list must hold pairs, names at even indexes and values after them; an odd count
            // reads past the end and a non-String name fails the cast, and neither exception is
            // caught here.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                // Doubles are boxed and written as JSON numbers, a whole one such as 4.0 appearing
                // as 4; a null String value removes its key instead of storing null, so that param
                // is left out.
                params.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            Log.e(TAG, event + ": " + e);
        }
        AppLog.onEventV3(event, params);
    }

    public static void ohayoo_game_init(double game_init_isFirst, String game_init_active) {
        send("ohayoo_game_init", "game_init_isFirst", game_init_isFirst, "game_init_active", game_init_active);
    }

    public static void ohayoo_game_login() {
        // No arguments, so this event always carries an empty params object.
        send("ohayoo_game_login");
    }

    /** params is a JSON object's text; the event is sent under eventName. */
    public static void ohayoo_game_logEvent(String eventName, String params) throws JSONException {
        // Unlike the other events, text that is not a JSON object throws JSONException to the
        // caller and nothing is sent.
        AppLog.onEventV3(eventName, new JSONObject(params));
    }

    public static void ohayoo_game_battlemap(double type, double rank, double result, String key, String params, String data,
                                             String adjoint_mode, String registerTime_ts, String language) {
        send("ohayoo_game_battlemap", "type", type, "rank", rank, "result", result, "key", key, "params", params,
                "data", data, "adjoint_mode", adjoint_mode, "registerTime_ts", registerTime_ts, "language", language);
    }

    public static void ohayoo_game_guide(String game_guide_key, String game_guide_index) {
        send("ohayoo_game_guide", "game_guide_key", game_guide_key, "game_guide_index", game_guide_index);
    }

    public static void ohayoo_game_adventure(String adventureId, double adventureCount, double adventureRewardId,
                                             double adventureReward, String adventureDetails) {
        send("ohayoo_game_adventure", "adventureId", adventureId, "adventureCount", adventureCount,
                "adventureRewardId", adventureRewardId, "adventureReward", adventureReward, "adventureDetails", adventureDetails);
    }

    public static void ohayoo_game_gameevent(double rank, double value, String key, String params, String data,
                                             String context, String context02) {
        send("ohayoo_game_gameevent", "rank", rank, "value", value, "key", key, "params", params, "data", data,
                "context", context, "context02", context02);
    }

    public static void ohayoo_game_button_show(String ad_type, String pos, String pos_type, String placement_id) {
        send("ohayoo_game_button_show", "ad_type", ad_type, "pos", pos, "pos_type", pos_type, "placement_id", placement_id);
    }

    public static void ohayoo_game_button_click(String ad_type, String pos, String pos_type, String placement_id) {
        send("ohayoo_game_button_click", "ad_type", ad_type, "pos", pos, "pos_type", pos_type, "placement_id", placement_id);
    }

    public static void ohayoo_game_request(String ad_type, String ad_code) {
        send("ohayoo_game_request", "ad_type", ad_type, "ad_code", ad_code);
    }

    public static void ohayoo_game_send(String ad_type, String ad_code, String code, String result) {
        send("ohayoo_game_send", "ad_type", ad_type, "ad_code", ad_code, "code", code, "result", result);
    }

    public static void ohayoo_game_show(String ad_type, String pos, String pos_type, String ad_code, String code, String scene) {
        send("ohayoo_game_show", "ad_type", ad_type, "pos", pos, "pos_type", pos_type, "ad_code", ad_code, "code", code,
                "scene", scene);
    }

    public static void ohayoo_game_show_end(String ad_type, String pos, String pos_type, String ad_code, String result) {
        send("ohayoo_game_show_end", "ad_type", ad_type, "pos", pos, "pos_type", pos_type, "ad_code", ad_code,
                "result", result);
    }

    /** "没有网络" when no network is connected, else the connected network's type name ("WIFI", "MOBILE", ...). */
    public static String getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which the first check treats the same as a network that
        // is not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "没有网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // Any other type, such as ethernet, comes back under the platform's own type name.
        return info.getTypeName();
    }
}
