/*
 * Decryption entry point that ignores the key and returns the text as given.
 */
package com.android.business.crypto;

/**
 * Stand-in for the SDK's string decryption: it decrypts nothing and returns the text unchanged.
 */
public class CryptoHelper {
    public static String decrypt(String key, String text) {
        return text;
    }
}
