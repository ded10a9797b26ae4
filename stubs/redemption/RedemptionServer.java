package redemption;

import com.ss.union.game.sdk.common.util.HMacMD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's redemption server (the game's servers are not rebuilt here), on a
 * loopback port, with its codes in codes.json beside it. Inquire on a known, unused code answers
 * the code's record with a timestamp, signed with HMAC-MD5 under the token the request posted
 * plus the salt; confirm answers the same and marks the code used. An unknown code gets 404, a
 * used one 409, each with a message as body.
 */
public class RedemptionServer {
    private final HttpServer server;
    private final JSONObject config;
    private final Set<String> used = new HashSet<>();

    /** Starts it on a free loopback port and points the app's redemption.base.url at it. */
    public static RedemptionServer start() throws Exception {
        RedemptionServer redemption = new RedemptionServer();
        System.setProperty("redemption.base.url", "http://127.0.0.1:" + redemption.server.getAddress().getPort());
        return redemption;
    }

    private RedemptionServer() throws Exception {
        try (InputStream in = RedemptionServer.class.getResourceAsStream("codes.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/redemption/inquire", exchange -> answer(exchange, false));
        server.createContext("/redemption/confirm", exchange -> answer(exchange, true));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange, boolean confirm) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String code = form.getOrDefault("code", "");
        JSONObject record = find(code);
        try {
            if (record == null) {
                send(exchange, 404, "兑换码不存在");
            } else if (used.contains(code)) {
                send(exchange, 409, "兑换码已被使用");
            } else {
                JSONObject answered = new JSONObject(record.toString());
                answered.put("timestamp", System.currentTimeMillis() / 1000);
                JSONObject data = new JSONObject();
                data.put("code", answered);
                data.put("sign", sign(form.getOrDefault("token", ""), answered));
                if (confirm) {
                    used.add(code);
                }
                send(exchange, 200, new JSONObject().put("data", data).toString());
            }
        } catch (Exception e) {
            send(exchange, 500, e.toString());
        }
    }

    private JSONObject find(String code) {
        JSONArray codes = config.optJSONArray("codes");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.optJSONObject(i).optString("code").equals(code)) {
                return codes.optJSONObject(i);
            }
        }
        return null;
    }

    /** The fields in alphabetical order, each value URL-encoded; tools joined the same way. */
    private String sign(String token, JSONObject code) throws Exception {
        StringBuilder tools = new StringBuilder();
        JSONArray list = code.optJSONArray("tools");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject tool = list.optJSONObject(i);
            tools.append(i > 0 ? "," : "")
                    .append("count=").append(encode("" + tool.optLong("count")))
                    .append("&key=").append(encode(tool.optString("key")))
                    .append("&name=").append(encode(tool.optString("name")));
        }
        String content = "code=" + encode(code.optString("code"))
                + "&expired_at=" + encode("" + code.optLong("expired_at"))
                + "&redemption_package_id=" + encode("" + code.optLong("redemption_package_id"))
                + "&redemption_package_name=" + encode(code.optString("redemption_package_name"))
                + "&started_at=" + encode("" + code.optLong("started_at"))
                + "&timestamp=" + encode("" + code.optLong("timestamp"))
                + "&tools=" + encode(tools.toString());
        return HMacMD5.hmacMD5((token + config.optString("salt")).getBytes(), content.getBytes());
    }

    /** URL encoding as the app's client does it: letters, digits and _-!.~'()* stay as they are. */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("%21", "!")
                .replace("%7E", "~").replace("%27", "'").replace("%28", "(").replace("%29", ")");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
