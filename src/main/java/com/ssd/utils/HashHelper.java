/*
 * Hashes text into a 40-character lower-case hex SHA-1 string.
 */
package com.ssd.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashHelper {
    private HashHelper() {
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes of the text.
     */
    public static String SHA1(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x formats a Byte unsigned and padded, so -1 becomes ff and 10 becomes 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
