package com.misarel.everisk1292.core.crypt;

/**
 * The cipher itself lives in the SDK's native library. Without it nothing can be encrypted or
 * decrypted, so every call answers null, which the callers treat as "cipher unavailable".
 */
public class Cipher2 extends BaseEncrypt {

    @Override
    public String encrypt(String text) {
        return null;
    }

    @Override
    public String decrypt(String text) {
        return null;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return null;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return null;
    }
}
