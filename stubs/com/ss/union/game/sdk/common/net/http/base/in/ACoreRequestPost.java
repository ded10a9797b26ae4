package com.ss.union.game.sdk.common.net.http.base.in;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game-platform SDK's POST request: the params go form-encoded over
 * HttpURLConnection off the main thread, and the answer comes back on the main thread. A 2xx JSON
 * body reaches onNetSuccess; anything else reaches onNetError with the HTTP status and the error
 * body as message, or -1 when there is no connection.
 */
public class ACoreRequestPost {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    public ACoreRequestPost(String url) {
        this.url = url;
    }

    public ACoreRequestPost param(String name, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
        return this;
    }

    public void api(ICoreNetCallback<JSONObject, ACoreRequestPost> callback) {
        new Thread(() -> {
            CoreNetResponse<JSONObject, ACoreRequestPost> response = send();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (response.data != null) {
                    callback.onNetSuccess(this, response);
                } else {
                    callback.onNetError(this, response);
                }
            });
        }).start();
    }

    private CoreNetResponse<JSONObject, ACoreRequestPost> send() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                String error = read(connection.getErrorStream());
                return new CoreNetResponse<>(status, error.isEmpty() ? connection.getResponseMessage() : error, null);
            }
            String body = read(connection.getInputStream());
            try {
                return new CoreNetResponse<>(status, "", new JSONObject(body));
            } catch (JSONException e) {
                return new CoreNetResponse<>(status, e.getMessage(), null);
            }
        } catch (IOException e) {
            return new CoreNetResponse<>(-1, e.toString(), null);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
