/*
 * Builds the HMAC signer that PasscodeGenerator uses. decodeKey turns a Base32 secret into key
 * bytes, and getSigningOracle initialises one HmacSHA1 Mac with those bytes and wraps it as a
 * Signer. A malformed secret therefore fails in getSigningOracle, before any code is generated.
 */
package com.ixvolio.faceverify.utils.google;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns the server's secret (Base32, RFC 4648) into the HmacSHA1 signer of the passcode generator.
 */
public class AccountDb {

    public static final String BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public PasscodeGenerator.Signer getSigningOracle(String secret) throws GeneralSecurityException {
        byte[] keyBytes = decodeKey(secret);
        final Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(keyBytes, ""));
        return new PasscodeGenerator.Signer() {
            @Override
            public byte[] sign(byte[] data) {
                // A Mac holds state between calls, so the one shared instance is locked to stop
                // concurrent sign calls from mixing their input.
                synchronized (mac) {
                    return mac.doFinal(data);
                }
            }
        };
    }

    /**
     * Base32 decoding. Spaces, dashes and "=" padding are ignored and lower case is accepted; any
     * other character, or an empty secret, is refused.
     */
    public static byte[] decodeKey(String secret) throws GeneralSecurityException {
        if (secret == null) {
            throw new InvalidKeyException("no secret");
        }
        // Cleaning happens before the empty check, so a secret made only of spaces, dashes or "="
        // is refused as empty.
        String encoded = secret.trim().replace("-", "").replace(" ", "").replace("=", "").toUpperCase(Locale.US);
        if (encoded.isEmpty()) {
            throw new InvalidKeyException("empty secret");
        }
        // Each character carries 5 bits and only whole bytes are kept, so 2 characters give 1 byte
        // and the leftover bits are dropped.
        byte[] result = new byte[encoded.length() * 5 / 8];
        int buffer = 0;
        int bitsLeft = 0;
        int next = 0;
        for (char c : encoded.toCharArray()) {
            int value = BASE32_ALPHABET.indexOf(c);
            if (value < 0) {
                throw new InvalidKeyException("illegal character in secret: " + c);
            }
            // Only the low bitsLeft bits of buffer are still unread, and bitsLeft never exceeds
            // 12, so high bits lost in shifting never matter. Example: "MY" gives 12 then 24;
            // buffer becomes 408 with 10 bits, 408 >> 2 = 102 is stored, and the last 2 bits are
            // dropped.
            buffer = (buffer << 5) | value;
            bitsLeft += 5;
            if (bitsLeft >= 8) {
                result[next++] = (byte) (buffer >> (bitsLeft - 8));
                bitsLeft -= 8;
            }
        }
        return result;
    }
}
