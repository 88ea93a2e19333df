/*
 * Holds a login result: a customer id, an expiry value, a phone-binding flag and a token string,
 * each set independently.
 */
package com.yk.yikeshipin.bean;

public class GuessBean {
    private int customer_id;
    /**
     * Stored as a long with no unit conversion or comparison against the current time.
     */
    private long expiresAt;
    private boolean isBindPhone;
    private String token;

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
     * Boolean getter named isIsBindPhone, paired with setIsBindPhone; the flag starts false.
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
