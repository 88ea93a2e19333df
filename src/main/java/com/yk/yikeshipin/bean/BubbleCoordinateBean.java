/*
 * Places one bubble on a circle by angle and radius, and carries the coin amount and id it shows.
 */
package com.yk.yikeshipin.bean;

public class BubbleCoordinateBean {
    /**
     * Angle and radius are whole ints, so fractional positions must be rounded before they are
     * stored.
     */
    private int circleAngle;//角度
    private int circleRadius;//半径
    private int coinNumber;//金额
    private int coinId;//id

    /**
     * Only angle and radius are required here; coinNumber and coinId stay 0 until their setters
     * are called.
     */
    public BubbleCoordinateBean(int circleAngle, int circleRadius) {
        this.circleAngle = circleAngle;
        this.circleRadius = circleRadius;
    }

    public int getCircleAngle() {
        return circleAngle;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getCoinId() {
        return coinId;
    }

    public int getCoinNumber() {
        return coinNumber;
    }

    public void setCircleAngle(int circleAngle) {
        this.circleAngle = circleAngle;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCoinId(int coinId) {
        this.coinId = coinId;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }
}
