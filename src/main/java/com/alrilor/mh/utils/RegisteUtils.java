/*
 * Accepts a phone number of 11 digits that starts with 1 followed by a digit from 3 to 9, ignoring
 * whitespace around it.
 */
package com.alrilor.mh.utils;

import java.util.regex.Pattern;

/**
 * 注册相关的校验
 */
public class RegisteUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是 11 位大陆手机号
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
