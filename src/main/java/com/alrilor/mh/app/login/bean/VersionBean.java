/*
 * Carries the version reply as five strings with getters only. Every field, the flags included, is
 * text, and a getter returns null when its field was never filled.
 */
package com.alrilor.mh.app.login.bean;

/**
 * The latest app version (app_version): versionType "1" forces the update, is_clear "1" wipes the
 * local question bank after it.
 */
public class VersionBean {
    private String versionCode;
    private String versionType;
    private String versionDescription;
    private String downloadUrl;
    private String is_clear;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionType() {
        return versionType;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIs_clear() {
        return is_clear;
    }
}
