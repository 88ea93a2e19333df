/*
 * Holds the result of a login as a token, a long expiresAt, a customer_id and an isBindPhone flag.
 * Each value is read and written through its own getter and setter, with no checks.
 */
package com.yk.yikeshipin.bean;

public class LoginWxBean {
	private String token;
	private long expiresAt;
	private int customer_id;
	private boolean isBindPhone;

	public int getCustomer_id() {
		return customer_id;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public String getToken() {
		return token;
	}

	/**
	 * The getter is named isIsBindPhone. It returns false, the Java default, until setIsBindPhone
	 * is called.
	 */
	public boolean isIsBindPhone() {
		return isBindPhone;
	}

	public void setCustomer_id(int customer_id) {
		this.customer_id = customer_id;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public void setIsBindPhone(boolean isBindPhone) {
		this.isBindPhone = isBindPhone;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
