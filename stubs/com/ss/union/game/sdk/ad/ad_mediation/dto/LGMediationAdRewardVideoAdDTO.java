package com.ss.union.game.sdk.ad.ad_mediation.dto;

/** Stand-in for the game-platform SDK's reward-video ad request: the fields the project sets. */
public class LGMediationAdRewardVideoAdDTO extends LGMediationAdBaseConfigAdDTO {
    public String userID;
    public String rewardName;
    public int rewardAmount;
    public int videoPlayOrientation;
}
