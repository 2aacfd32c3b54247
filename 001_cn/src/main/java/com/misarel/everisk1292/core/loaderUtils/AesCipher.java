package com.misarel.everisk1292.core.loaderUtils;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the ".e00" udid files: Base64 text holding AES/ECB/PKCS5Padding data, keyed by the MD5
 * of the app's package name. init2 must run before decrypt.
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

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, this.key);
        return new String(cipher.doFinal(Base64.decode(text.trim(), Base64.DEFAULT)), "UTF-8");
    }
}
