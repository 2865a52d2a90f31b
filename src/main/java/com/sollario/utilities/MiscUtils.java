package com.sollario.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MiscUtils {

    /** Lower-case hex SHA-1 of the bytes (used as a file name for cached URLs). */
    public static String toSHA1(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
