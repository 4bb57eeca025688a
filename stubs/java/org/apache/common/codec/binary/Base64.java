// Stand-in for Apache commons-codec Base64 (here under org.apache.common.codec): standard Base64 without line breaks.
package org.apache.common.codec.binary;

public class Base64 {
    public byte[] encode(byte[] data) {
        return data == null ? null : android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
