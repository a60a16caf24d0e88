/*
 * Holds shared string constants; the ad wrappers in this document use some of them as the
 * ad-format label written into each logged slot.
 */
package com.gr.sdk;

public class AdConstants {
    public static final  String SCREEN_ORIENTATION = "SCREEN_ORIENTATION";
    public static final  String TOPON_INTERSTITAL = "Interstitial";
    public static final  String TOPON_NATIVE_BANNER = "NativeBanner";
    public static final  String TOPON_BANNER = "Banner";
    public static final  String TOPON_NATIVE = "Native";
    public static final  String TOPON_NATIVE_SPLASH = "NativeSplash";
    public static final  String TOPON_REWARDEDVIDEO = "RewardedVideo";
    public static final  String TOPON_SPLASH = "Splash";
}
