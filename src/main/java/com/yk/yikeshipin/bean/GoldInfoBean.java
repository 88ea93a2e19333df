/*
 * Carries coin balance figures: a descriptive string, an int coin count, two int rate values and a
 * money amount kept as text. No value is derived from another.
 */
package com.yk.yikeshipin.bean;

public class GoldInfoBean {
    private String CoinContent;
    private int CoinNumber;
    /**
     * RateCoin and RateRmb are only stored. No conversion between coins and money is computed
     * here, and a zero rate is accepted as is.
     */
    private int RateCoin;
    private int RateRmb;
    private String Rmb;

    public String getCoinContent() {
        return CoinContent;
    }

    public int getCoinNumber() {
        return CoinNumber;
    }

    public int getRateCoin() {
        return RateCoin;
    }

    public int getRateRmb() {
        return RateRmb;
    }

    public String getRmb() {
        return Rmb;
    }

    public void setCoinContent(String CoinContent) {
        this.CoinContent = CoinContent;
    }

    public void setCoinNumber(int CoinNumber) {
        this.CoinNumber = CoinNumber;
    }

    public void setRateCoin(int RateCoin) {
        this.RateCoin = RateCoin;
    }

    public void setRateRmb(int RateRmb) {
        this.RateRmb = RateRmb;
    }

    public void setRmb(String Rmb) {
        this.Rmb = Rmb;
    }
}
