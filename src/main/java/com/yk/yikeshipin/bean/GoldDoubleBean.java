/*
 * Holds the result of a coin-reward step: an int coin amount, the user's coin total as text, a
 * sign id and a line of display text.
 */
package com.yk.yikeshipin.bean;

public class GoldDoubleBean {

    private int CoinNumber;
    private String MyCoinNumber;
    private int SignId;
    private String TopContent;

    /**
     * Reads the CoinNumber field; the accessor pair is named AdCoinNumber, so there is no
     * getCoinNumber.
     */
    public int getAdCoinNumber() {
        return CoinNumber;
    }

    public String getMyCoinNumber() {
        return MyCoinNumber;
    }

    public int getSignId() {
        return SignId;
    }

    public String getTopContent() {
        return TopContent;
    }

    public void setAdCoinNumber(int AdCoinNumber) {
        this.CoinNumber = AdCoinNumber;
    }

    public void setMyCoinNumber(String MyCoinNumber) {
        this.MyCoinNumber = MyCoinNumber;
    }

    public void setSignId(int SignId) {
        this.SignId = SignId;
    }

    public void setTopContent(String TopContent) {
        this.TopContent = TopContent;
    }
}
