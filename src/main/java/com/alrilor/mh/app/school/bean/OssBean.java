/*
 * There are no setters or constructor arguments, so the four fields can only be filled by
 * reflection, under their exact capitalised names.
 */
package com.alrilor.mh.app.school.bean;

/**
 * Aliyun OSS STS credentials (ali_get_token); Expiration is "yyyy-MM-dd HH:mm:ss".
 */
public class OssBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }
}
