package com.bytedance.msdk.api;

/**
 * Stand-in for the ad SDK's constants: only the scene the reward-video utils pass when they show
 * an ad.
 */
public class TTAdConstant {
    public enum GroMoreRitScenes {
        CUSTOMIZE_SCENES
    }
}
