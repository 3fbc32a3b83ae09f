package com.xa.heard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * As on a device, only an address literal is a numeric address (android.net.InetAddresses):
 * Robolectric's own shadow looks any name up and so takes every name that resolves for one, and
 * the OSS SDK then addresses the storage stand-in's bucket domains as bare IPs. Set in
 * robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddresses {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("[0-9.]+") && !address.contains(":")) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
