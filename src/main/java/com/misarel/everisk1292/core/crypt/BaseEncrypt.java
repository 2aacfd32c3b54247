package com.misarel.everisk1292.core.crypt;

/**
 * The SDK's text and byte cipher. myInstance() gives the one Cipher2 in use.
 */
public abstract class BaseEncrypt {
    private static Cipher2 instance;

    public static synchronized Cipher2 myInstance() {
        if (instance == null) {
            instance = new Cipher2();
        }
        return instance;
    }

    public abstract String encrypt(String text);

    public abstract String decrypt(String text);

    public abstract byte[] encrypt(byte[] data);

    public abstract byte[] decrypt(byte[] data);
}
