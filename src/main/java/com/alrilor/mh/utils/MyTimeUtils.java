/*
 * Formats millisecond timestamps with SimpleDateFormat patterns and turns elapsed time into short
 * relative labels. getPatternTime parses a date string through getTime and picks a label from its
 * age; the getPatternConversionTime pair return an empty string for recent times, a clock time
 * within a day, or a full date and time. The pattern fields are public and not final.
 */
package com.alrilor.mh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeUtils {
    public static String sdf1 = "yyyy年MM月dd日";
    public static String sdf2 = "yyyy-MM-dd HH:mm";
    public static String sdf3 = "mm分ss秒";
    public static String sdf4 = "mm:ss";

    public static String sdf5 = "HH:mm";
    public static String sdf6 = "yyyy-MM-dd HH:mm:ss";
    public static String sdf7 = "yyyy.MM.dd HH:mm";
    public static String sdf8 = "yyyy.MM.dd";
    public static String sdf9 = "yyyy-MM-dd";

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    public static String getDate(long timestamp, String sdf) {
        SimpleDateFormat fd = new SimpleDateFormat(sdf);
        return fd.format(new Date(timestamp));
    }

    /**
     * 根据所给上次的时间与现在的时间的差，返回对应时间差的字符串
     *
     * @param s1
     * @return
     */
    public static String getPatternTime(String s1, String sdfString) {
        // Age is measured from now, so future times also count as 刚刚. For example 630,000 ms is
        // 630 s, giving 10分钟前, and 7,500,000 ms gives 2小时前. A string getTime cannot parse becomes
        // 0 and falls to the last branch, formatting the epoch date.
        String result = "";
        long times = getTime(s1, sdfString);
        long cTime = System.currentTimeMillis() - times;
        //3分钟之内
        if ((60 * 1000 * 3) > cTime) {
            //这段时间位为:刚刚
            result = "刚刚";
        }
       /* 1.如果时间大于3分钟但不到一小时，则显示多少分钟前
        2.如果时间不到一天 则显示多少小时前
        3.如果时间不到三天 则显示多少天前
        4.否则显示日期*/
        else if ((60 * 1000 * 3) < cTime && cTime < 3600000) {
            //计算秒
            long skey = cTime / 1000;
            //计算分
            long fkey = skey / 60;
            result = String.valueOf(fkey) + "分钟前";
        } else if (cTime >= 3600000 && cTime < 86400000) {
            //计算小时
            long aLong = cTime / 1000 / 60 / 60;
            result = String.valueOf(aLong) + "小时前";
        } else if (cTime >= 86400000 && cTime < (86400000 * 3)) {
            //计算天
            long days = cTime / 1000 / 60 / 60 / 24;
            result = String.valueOf(days) + "天前";
        } else {
            //显示日期
            return getDate(times, sdf9);
        }
        return result;
    }

    /**
     * 根据所给的时间返回long
     *
     * @param user_time
     * @return
     */
    public static long getTime(String user_time, String sdfString) {
        // Returns 0 when user_time does not match sdfString, after printing the ParseException.
        long re_time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(sdfString);
        Date d;
        try {
            d = sdf.parse(user_time);
            re_time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return re_time;
    }

    /**
     * 根据时间返回字符串
     *
     * @param lastTime
     * @return
     */
    public static String getPatternConversionTime(long lastTime) {
        // Ages under 5 minutes, including future times, give an empty string; a time 2 hours ago
        // gives HH:mm, and one 2 days ago gives yyyy.MM.dd HH:mm.
        String result = "";
        long cTime = System.currentTimeMillis() - lastTime;
        if ((60 * 1000 * 5) > cTime) {
            //这段时间位为:刚刚  不显示时间
            result = "";
        }
       /* 1.如果时间大于5分钟，但不到一天，则显示小时时间字符串
        2.否则显示日期
        */
        else if ((60 * 1000 * 5) < cTime && cTime < 86400000) {
            return getDate(lastTime, sdf5);

        } else {
            //显示日期时间
            return getDate(lastTime, sdf7);
        }
        return result;
    }

    /**
     * Same rule as the one-argument version, but the age is lastTime minus times rather than now
     * minus lastTime, and times is the value formatted.
     */
    public static String getPatternConversionTime(long times, long lastTime) {
        String result = "";
        long cTime = lastTime - times;
        if ((60 * 1000 * 5) > cTime) {
            //这段时间位为:刚刚  不显示时间
            result = "";
        }
       /* 1.如果时间大于5分钟，但不到一天，则显示小时时间字符串
        2.否则显示日期
        */
        else if ((60 * 1000 * 5) < cTime && cTime < 86400000) {
            return getDate(times, sdf5);

        } else {
            //显示日期时间
            return getDate(times, sdf7);
        }
        return result;
    }
}
