/*
 * Pairs a captcha id with the path of its picture as two independent strings, both null until set.
 */
package com.yk.yikeshipin.bean;

public class GetSmsCodeBean {
    private String captchaId;
    private String picPath;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
