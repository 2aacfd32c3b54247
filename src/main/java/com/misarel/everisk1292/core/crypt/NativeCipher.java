package com.misarel.everisk1292.core.crypt;

/**
 * A cipher separate from BaseEncrypt, computed in the SDK's native library. Without it every call
 * answers null (cipher unavailable).
 */
public class NativeCipher {
    private static NativeCipher instance;

    private NativeCipher() {
    }

    public static synchronized NativeCipher getInstance() {
        if (instance == null) {
            instance = new NativeCipher();
        }
        return instance;
    }

    public String encrypt(String text) {
        return null;
    }

    public String decrypt(String text) {
        return null;
    }
}
