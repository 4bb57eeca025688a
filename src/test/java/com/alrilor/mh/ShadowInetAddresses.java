/*
 * Replaces InetAddresses.isNumericAddress with a plain pattern match.
 */
package com.alrilor.mh;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers InetAddresses.isNumericAddress with true for host names, so the OSS SDK refuses every
 * https endpoint ("endpoint should not be format with https://ip"); a device answers false.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        // The match covers the whole string. A string of only digits and dots, or any string
        // containing a colon, counts as numeric; a host name with letters and no colon does not.
        return address.matches("[0-9.]+|.*:.*");
    }
}
