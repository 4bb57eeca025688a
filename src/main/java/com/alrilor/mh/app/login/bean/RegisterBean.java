/*
 * Read-only holder for one string, filled from outside the class and read through getUsername().
 */
package com.alrilor.mh.app.login.bean;

/**
 * Reply of a registration: the nickname the server gave the new account.
 */
public class RegisterBean {
    private String username;

    public String getUsername() {
        return username;
    }
}
