/*
 * A holder the game fills for GRWithDraw.cash. money is kept as a String, and nothing here parses
 * or checks it.
 */
package com.solsavio.game.sdk;

/**
 * Withdrawal request built by the game.
 */
public class GRCashParams {

    private String money;
    private String ext;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
