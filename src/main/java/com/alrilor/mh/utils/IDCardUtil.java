/*
 * Validates 18-character resident ID numbers and extracts the sex and the birth date from them.
 * isIDCard first checks the shape (17 digits, then a digit or X). It then requires a birth date in
 * characters 7–14 that parses strictly, is not before 1800-01-01 and is not in the future. Finally
 * it compares a check character derived from a weighted digit sum. getSex and getBirthday check
 * only the length and their own field, not the check character.
 */
package com.alrilor.mh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号校验（格式、出生日期、校验码）及性别、生日
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Uppercasing lets a lowercase x pass as the check character.
        String id = idCard.trim().toUpperCase(Locale.US);
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        Date birthday = parseBirthday(id);
        if (birthday == null || birthday.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at its index; e.g. a sum of
            // 123 gives 123 % 11 = 2, so the 18th character must be CHECK_CODES[2], 'X'.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /**
     * 第 17 位奇数为男，偶数为女
     */
    public static String getSex(String idCard) {
        if (idCard == null || idCard.trim().length() != 18) {
            return "";
        }
        // Index 16 is the 17th character.
        char c = idCard.trim().charAt(16);
        if (c < '0' || c > '9') {
            return "";
        }
        // e.g. a digit of 7 yields 男 and a digit of 4 yields 女.
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 生日，格式 yyyy-MM-dd
     */
    public static String getBirthday(String idCard) {
        if (idCard == null || idCard.trim().length() != 18) {
            return "";
        }
        // A birth date that cannot be parsed yields an empty string.
        Date date = parseBirthday(idCard.trim());
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static Date parseBirthday(String id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            // substring(6, 14) takes characters 7 to 14, which hold the date as yyyyMMdd.
            Date date = format.parse(id.substring(6, 14));
            return date.before(format.parse("18000101")) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }
}
