/*
 * Holds a temporary credential response made of an assumed-role block, a credentials block and a
 * request id. The two nested blocks are separate static classes reached through getAssumedRoleUser
 * and getCredentials, and each is null until set. Every value is a plain string, including the
 * expiration, so any expiry check must parse that text first.
 */
package com.yk.yikeshipin.bean;

public class LocalVideoStsBean {

    private AssumedRoleUserBean AssumedRoleUser;
    /**
     * Nested credential set; callers must null-check it before reading the key pair or token.
     */
    private CredentialsBean Credentials;
    /**
     * Request id string, returned as stored.
     */
    private String RequestId;

    public AssumedRoleUserBean getAssumedRoleUser() {
        return AssumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean AssumedRoleUser) {
        this.AssumedRoleUser = AssumedRoleUser;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    /**
     * Role identity as two strings, stored without interpretation.
     */
    public static class AssumedRoleUserBean {
        private String Arn;
        private String AssumedRoleId;

        public String getArn() {
            return Arn;
        }

        public String getAssumedRoleId() {
            return AssumedRoleId;
        }

        public void setArn(String Arn) {
            this.Arn = Arn;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.AssumedRoleId = AssumedRoleId;
        }
    }

    /**
     * Key id, secret, expiration and token are four independent strings; nothing here checks that
     * all four are set together.
     */
    public static class CredentialsBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        /**
         * Expiration is text, so comparing it with the current time needs parsing, which this
         * class never does.
         */
        private String Expiration;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getExpiration() {
            return Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.AccessKeyId = AccessKeyId;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.AccessKeySecret = AccessKeySecret;
        }

        public void setExpiration(String Expiration) {
            this.Expiration = Expiration;
        }

        public void setSecurityToken(String SecurityToken) {
            this.SecurityToken = SecurityToken;
        }
    }
}
