package com.solsavio.game.sdk;

/**
 * Result of a WeChat or QQ binding.
 */
public interface SolsavioBindListener {

    void onBandingResult(int code, String nickName, String headUrl);
}
