package com.ss.union.game.sdk.core.base.account;

import com.ss.union.game.sdk.core.base.account.model.User;

/** Stand-in for the game-platform SDK's account data: the user the login stand-in signed in. */
public class LGAccountDataUtil {
    /** Null until a login. */
    public static User currentUser;

    public static String getLoginToken() {
        return currentUser == null ? "" : currentUser.token;
    }

    public static String getCurrentUserOpenId() {
        return currentUser == null ? "" : currentUser.openId;
    }
}
