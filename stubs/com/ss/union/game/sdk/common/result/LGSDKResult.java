package com.ss.union.game.sdk.common.result;

/** Stand-in for the game-platform SDK's result of a failed call: a code and a message. */
public class LGSDKResult {
    private final int code;
    private final String msg;

    public LGSDKResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
