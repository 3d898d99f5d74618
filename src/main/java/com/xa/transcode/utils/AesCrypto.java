/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, using the key string's bytes
 * directly as the key.
 */
package com.xa.transcode.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES 解密
 */
public final class AesCrypto {

    public static String decryptAes(String content, String key) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // key.getBytes() uses the platform charset and must yield 16, 24 or 32 bytes, or
        // cipher.init throws InvalidKeyException.
        Key key1 = new SecretKeySpec(key.getBytes(), "AES");
        cipher.init(Cipher.DECRYPT_MODE, key1);
        byte[] bytes = Base64.decode(content, Base64.DEFAULT);
        return new String(cipher.doFinal(bytes));
    }

}
