/*
 * Holds one history row: date and time strings, a coin amount string and an int status code, all
 * supplied through the only constructor.
 */
package com.yk.yikeshipin.bean;

public class MineWithDrawHistoryBean {
	private String time;
	private String CoinNumber;
	private int WithdrawalStatus;
	private String date;

	/**
	 * Arguments come in the order date, time, coinNumber, withdrawalStatus, which differs from the
	 * field order. date and time are both Strings, so swapping them compiles silently. Declaring
	 * this constructor leaves the class without a no-argument constructor.
	 */
	public MineWithDrawHistoryBean(String date,String time, String coinNumber, int withdrawalStatus) {
		this.time = time;
		CoinNumber = coinNumber;
		this.WithdrawalStatus = withdrawalStatus;
		this.date=date;
	}

	public String getCoinNumber() {
		return CoinNumber;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public int getWithdrawalStatus() {
		return WithdrawalStatus;
	}

	public void setCoinNumber(String coinNumber) {
		CoinNumber = coinNumber;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setWithdrawalStatus(int withdrawalStatus) {
		WithdrawalStatus = withdrawalStatus;
	}




}
