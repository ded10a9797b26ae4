package com.ss.union.game.sdk.common.net.http.base.response;

/**
 * Stand-in for the game-platform SDK's network answer: the HTTP status (negative when there was
 * no connection), a message, and the parsed body in data.
 */
public class CoreNetResponse<T, R> {
    private final int code;
    private final String message;
    public T data;

    public CoreNetResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
