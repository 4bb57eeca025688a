/*
 * Computes MD5 digests of text as uppercase hex, and shares its digest and hex helpers with
 * MD5Util.
 */
package mh.alrilor.com.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位大写十六进制
 */
public class MD5 {

    public String getMD5ofStr(String inbuf) {
        // The text is hashed as UTF-8, so the result does not depend on the platform charset. A
        // null argument throws.
        return toHex(digest(inbuf.getBytes(Charset.forName("UTF-8")))).toUpperCase();
    }

    static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5, so its absence is turned into an unchecked
            // failure.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two digits, high nibble first; the mask drops sign extension, e.g.
            // byte -1 gives ff.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
