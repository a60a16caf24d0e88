package com.gr.sdk.ad.nativead.banner;

/**
 * Look of a native banner; GrATNativeBannerView.setBannerConfig copies these fields.
 */
public class GrATNativeBannerConfig {

    public int titleColor;
    public int descColor;
    public int ctaColor;
    public int ctaBgColor;
    public int backgroupResId;
    public boolean isCloseBtnShow;
    public boolean isCtaBtnShow;
}
