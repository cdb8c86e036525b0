package com.valtemex.updownshortvideo.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with Base64 text. The key's UTF-8 bytes are zero-padded (or cut) to 32 bytes,
 * so any key string makes a valid AES-256 key; the server decrypts with the same rule.
 */
public class AESUtils {

    public static String encrypt(String key, String content) throws Exception {
        // NO_WRAP gives one line, with no newline every 76 characters.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String content) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // A 5-byte key gets 27 zero bytes appended. A 40-byte key loses its last 8.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32), "AES"));
        return cipher;
    }
}
