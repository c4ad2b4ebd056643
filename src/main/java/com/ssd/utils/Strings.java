/*
 * Null-safe emptiness check; whitespace-only text counts as non-empty.
 */
package com.ssd.utils;

public final class Strings {
    private Strings() {
    }

    public static boolean isStringEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }
}
