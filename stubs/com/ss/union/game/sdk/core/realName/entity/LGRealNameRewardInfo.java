package com.ss.union.game.sdk.core.realName.entity;

/** Stand-in for the game-platform SDK's real-name reward info; the project reads none of it. */
public class LGRealNameRewardInfo {
}
