package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding keyed by the MD5 of the app's package name: the ".e00" udid files (Base64
 * text) and the SDK's cipher, Cipher2. init2 must run before encrypt and decrypt.
 */
public class AesCipher {
    private static AesCipher instance;
    private SecretKeySpec key;

    private AesCipher() {
    }

    public static synchronized AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    public static void init2(Context context) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes("UTF-8"));
        getInstance().key = new SecretKeySpec(digest, "AES");
    }

    public String encrypt(String text) throws Exception {
        return Base64.encodeToString(encrypt(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        return new String(decrypt(Base64.decode(text.trim(), Base64.DEFAULT)), "UTF-8");
    }

    public byte[] encrypt(byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, this.key);
        return cipher.doFinal(data);
    }
}
