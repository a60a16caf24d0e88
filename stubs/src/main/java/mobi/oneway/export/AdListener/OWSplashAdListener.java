// Stand-in for the OneWay ad SDK (mobi.oneway): splash ad listener, the methods the tree implements.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdReady();

    void onAdShow();

    void onAdError(OnewaySdkError error, String msg);

    void onAdFinish();

    void onAdClick();
}
