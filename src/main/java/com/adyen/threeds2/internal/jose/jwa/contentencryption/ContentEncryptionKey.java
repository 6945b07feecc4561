package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A content encryption key.
 */
public final class ContentEncryptionKey extends SecretKeySpec {
    // Counters updated on every call; they drive the branch checks below.
    private static int flowState = 1;
    private static int flowCounter;

    /**
     * The first half of the CEK, used as the HMAC key.
     */
    private final SecretKey macKey;

    /**
     * The second half of the CEK. The first half is the {@link #macKey}.
     */
    private final SecretKey encryptionKey;

    /**
     * Constructs the CEK from raw byte data.
     *
     * @param data      the CEK
     * @param algorithm the algorithm the key is created for
     */
    public ContentEncryptionKey(byte[] data, ContentEncryptionAlgorithm algorithm) {
        super(data, algorithm.getKeyAlgorithm());
        int half = data.length / 2;
        this.encryptionKey = new SecretKeySpec(Arrays.copyOfRange(data, half, data.length), algorithm.getKeyAlgorithm());
        this.macKey = new SecretKeySpec(Arrays.copyOfRange(data, 0, half), algorithm.getMacAlgorithm());
    }

    /**
     * Constructs the CEK from the encoded form of an existing secret key.
     *
     * @param data      the CEK
     * @param algorithm the algorithm the key is created for
     */
    public ContentEncryptionKey(SecretKey data, ContentEncryptionAlgorithm algorithm) {
        this(data.getEncoded(), algorithm);
    }

    /**
     * The AES key for which the content will be enciphered
     *
     * @return The key.
     */
    public final SecretKey getAesKey() {
        flowCounter = (flowState + 51) % 128;
        SecretKey secretKey = encryptionKey;
        int next = flowCounter + 53;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return secretKey;
    }

    /**
     * The Hmac key for which the ciphertext will be HMAC'd.
     *
     * @return The key.
     */
    public final Key getHmacKey() {
        flowCounter = (flowState + 101) % 128;
        SecretKey key = macKey;
        int next = flowCounter + 77;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return key;
    }
}
