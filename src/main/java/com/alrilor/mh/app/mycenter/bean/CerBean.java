/*
 * Holds one certificate's holder name, certificate name and number, and its acquired and overdue
 * times, all as strings filled by Gson from same-named keys. There are no setters, so values come
 * only from parsing.
 */
package com.alrilor.mh.app.mycenter.bean;

/**
 * One certificate in get_my_badge's certificate_list.
 */
public class CerBean {
    private String userName;
    private String certificateName;
    private String certificateNum;
    private String acquiredTime;
    private String overdueTime;

    public String getUserName() {
        return userName;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getAcquiredTime() {
        return acquiredTime;
    }

    public String getOverdueTime() {
        return overdueTime;
    }
}
