package com.ss.union.game.sdk.core.base.account.model;

/** Stand-in for the game-platform SDK's signed-in user: an open id and a login token. */
public class User {
    public final String openId;
    public final String token;

    public User(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    @Override
    public String toString() {
        return "User{openId=" + openId + ", token=" + token + "}";
    }
}
