/*
 * Holds the result of a phone login: an int customer_id and a token string, with getUserId and
 * setUserId reading and writing customer_id.
 */
package com.yk.yikeshipin.bean;

public class LoginPhoneBean {
	private int customer_id;
	private String token;

	public String getToken() {
		return token;
	}

	public int getUserId() {
		return customer_id;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(int customer_id) {
		this.customer_id = customer_id;
	}

}
