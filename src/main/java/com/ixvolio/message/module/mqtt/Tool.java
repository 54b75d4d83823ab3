/*
 * Computes the MQTT login password: the text is signed with HMAC-SHA1 under the secret key, and
 * the 20-byte result is Base64-encoded.
 */
package com.ixvolio.message.module.mqtt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signature of the MQTT device credential: the password is Base64(HmacSHA1(secretKey, text)).
 */
public class Tool {

    public static String macSignature(String text, String secretKey) throws Exception {
        String algorithm = "HmacSHA1";
        Mac mac = Mac.getInstance(algorithm);
        // Key and text are both read as UTF-8 bytes, whatever the platform's default charset.
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), algorithm));
        byte[] bytes = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the 28-character result on one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
