package com.misarel.everisk1292.core.crypt;

import android.content.Context;

import com.misarel.everisk1292.Agent;
import com.misarel.everisk1292.core.loaderUtils.AesCipher;

/**
 * The SDK's cipher: the AES that the ".e00" udid copies are read with (AesCipher), keyed by the
 * package of the context the loader runs in. Before the loader has a context, and for data that do
 * not decrypt, every call answers null, which the callers treat as "cipher unavailable".
 */
public class Cipher2 extends BaseEncrypt {

    private static AesCipher aes() throws Exception {
        Context context = Agent.getContext();
        if (context == null) {
            return null;
        }
        AesCipher.init2(context);
        return AesCipher.getInstance();
    }

    @Override
    public String encrypt(String text) {
        try {
            AesCipher aes = aes();
            return aes == null ? null : aes.encrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String decrypt(String text) {
        try {
            AesCipher aes = aes();
            return aes == null ? null : aes.decrypt(text);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            AesCipher aes = aes();
            return aes == null ? null : aes.encrypt(data);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        try {
            AesCipher aes = aes();
            return aes == null ? null : aes.decrypt(data);
        } catch (Exception e) {
            return null;
        }
    }
}
