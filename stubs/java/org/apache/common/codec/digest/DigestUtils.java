// Stand-in for Apache commons-codec DigestUtils (here under org.apache.common.codec): MD5 and SHA-256 digests.
package org.apache.common.codec.digest;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] md5(String data) {
        return digest("MD5", data.getBytes(Charset.forName("UTF-8")));
    }

    public static byte[] sha256(byte[] data) {
        return digest("SHA-256", data);
    }
}
