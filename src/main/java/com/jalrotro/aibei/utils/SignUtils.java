/*
 * Signs text as the SHA-1 digest of its UTF-8 bytes, written as 40 lower-case hex digits, two per
 * byte.
 */
package com.jalrotro.aibei.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature: the lower-case hex SHA-1 of the signed text.
 */
public class SignUtils {
    public static String sign(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte keeps the unsigned value, so byte -1 becomes "ff" and 10 becomes
                // "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
