/*
 * Lowercase hex MD5 of raw bytes, built from MD5's helpers.
 */
package mh.alrilor.com.utils;

/**
 * MD5 工具：32 位小写十六进制
 */
public class MD5Util {

    public static String getMD5(byte[] source) {
        return MD5.toHex(MD5.digest(source));
    }
}
