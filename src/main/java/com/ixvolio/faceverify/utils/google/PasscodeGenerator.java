package com.ixvolio.faceverify.utils.google;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * 动态口令生成器 (RFC 4226 / RFC 6238): the counter is signed as 8 big-endian bytes, the signature
 * is cut down by dynamic truncation and the last six decimal digits are kept, zero-padded.
 */
public class PasscodeGenerator {
    public static final int PASS_CODE_LENGTH = 6;
    public static final int DIGITS_POWER = 1000000; // 10 ^ PASS_CODE_LENGTH

    public final Signer signer;

    /**
     * Signs the counter bytes (HmacSHA1 with the secret, see AccountDb.getSigningOracle).
     */
    public interface Signer {
        byte[] sign(byte[] data) throws GeneralSecurityException;
    }

    public PasscodeGenerator(Signer signer) {
        this.signer = signer;
    }

    /**
     * @param state the counter; for a time-based code the number of 30-second steps since the epoch
     */
    public String generateResponseCode(long state) throws GeneralSecurityException {
        byte[] value = ByteBuffer.allocate(8).putLong(state).array();
        byte[] hash = signer.sign(value);
        // 动态截断: the low four bits of the last byte give the offset of four bytes
        int offset = hash[hash.length - 1] & 0xF;
        int truncatedHash = ((hash[offset] & 0x7F) << 24)
                | ((hash[offset + 1] & 0xFF) << 16)
                | ((hash[offset + 2] & 0xFF) << 8)
                | (hash[offset + 3] & 0xFF);
        int pinValue = truncatedHash % DIGITS_POWER;
        StringBuilder result = new StringBuilder(Integer.toString(pinValue));
        while (result.length() < PASS_CODE_LENGTH) {
            result.insert(0, "0");
        }
        return result.toString();
    }
}
