/*
 * Encrypts and decrypts strings as UTF-8 bytes. Each call builds a fresh Cipher, so the methods
 * share no state, and decrypt only undoes encrypt when given the same seed. Every failure is
 * thrown to the caller.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密，密钥由seed的SHA-256前16字节得到，密文为Base64
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text, String seed) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(seed));
        byte[] result = cipher.doFinal(text.getBytes("UTF-8"));
        // NO_WRAP keeps the output on one line. A 5-byte text pads to 16 bytes and gives 24 Base64
        // characters; a 16-byte text pads to 32 bytes and gives 44.
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String seed) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(seed));
        byte[] result = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(result, "UTF-8");
    }

    private static SecretKeySpec getKey(String seed) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        // Keeping 16 of the 32 digest bytes makes this a 128-bit AES key.
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
