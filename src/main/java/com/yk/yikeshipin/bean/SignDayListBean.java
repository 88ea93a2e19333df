/*
 * Holds one day's entry: a Day string, an ID, a CoinNumber and four boolean flags, each behind a
 * plain accessor.
 */
package com.yk.yikeshipin.bean;

public class SignDayListBean {

	/**
	 * The four flags are independent, and no code enforces combinations among them. Doubled and
	 * CanDouble can both be true, and setting Doubled leaves CoinNumber unchanged.
	 */
	private boolean CanDouble;
	private String Day;
	private int CoinNumber;
	private int ID;
	private boolean CanSign;
	private boolean Doubled;
	private boolean Status;

	public int getCoinNumber() {
		return CoinNumber;
	}

	public String getDay() {
		return Day;
	}

	public int getID() {
		return ID;
	}

	public boolean isCanDouble() {
		return CanDouble;
	}

	public boolean isCanSign() {
		return CanSign;
	}

	public boolean isDoubled() {
		return Doubled;
	}

	public boolean isStatus() {
		return Status;
	}

	public void setCanDouble(boolean canDouble) {
		CanDouble = canDouble;
	}

	public void setCanSign(boolean canSign) {
		CanSign = canSign;
	}

	public void setCoinNumber(int coinNumber) {
		CoinNumber = coinNumber;
	}

	public void setDay(String day) {
		Day = day;
	}

	public void setDoubled(boolean doubled) {
		Doubled = doubled;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setStatus(boolean status) {
		Status = status;
	}
}
