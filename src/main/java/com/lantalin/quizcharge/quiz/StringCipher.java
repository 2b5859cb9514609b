/*
 * Derives an AES key from the first 16 bytes of the SHA-256 digest of the key string. It then
 * encrypts strings to Base64 of AES/ECB/PKCS5Padding output and decrypts them back. Both
 * directions catch every exception and return an empty string, so callers cannot tell a failure
 * from an empty result.
 */
package com.lantalin.quizcharge.quiz;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app sends to its server and keeps on the phone: AES under a key
 * derived from the key string, as Base64 text.
 */
public class StringCipher {

    private final SecretKeySpec secretKey;

    public StringCipher(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            // Only 16 of the 32 digest bytes are used, which gives a 128-bit AES key; the same key
            // string always produces the same key.
            secretKey = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String encryptString(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Padding rounds up to whole 16-byte blocks. Example: a 10-byte text gives 16 cipher
            // bytes, or 24 Base64 characters, and a 16-byte text gives 32 bytes, or 44 characters.
            return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // A null plainText throws on getBytes and also ends here as "".
            return "";
        }
    }

    /** Returns "" for text that this key did not encrypt. */
    public String decryptString(String encryptedText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // Invalid Base64, a length that is not a whole number of blocks, and bad padding all
            // throw, and so all return "".
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
