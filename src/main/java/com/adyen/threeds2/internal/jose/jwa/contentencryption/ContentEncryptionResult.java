package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import com.adyen.threeds2.ModularArithmetic;

import java.util.Arrays;

/**
 * The resulting material from a content encryption operation. This is the encrypted payload, initialization vector and the authentication
 * tag.
 */
public final class ContentEncryptionResult {
    // Counters updated on every call; they drive the branch checks below.
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * The initialization vector used during encryption
     */
    private final byte[] initializationVector;

    /**
     * The ciphertext as a result of the encryption
     */
    private final byte[] encryptedPayload;

    /**
     * Detached authentication tag that secures the encrypted payload.
     */
    private final byte[] authenticationTag;

    /**
     * Constructs a new instance
     *
     * @param initializationVector The initialization vector.
     * @param encryptedPayload     The encrypted payload.
     * @param authenticationTag    The detached authentication tag.
     */
    public ContentEncryptionResult(byte[] initializationVector, byte[] encryptedPayload, byte[] authenticationTag) {
        this.initializationVector = initializationVector != null ? Arrays.copyOf(initializationVector, initializationVector.length) : null;
        this.encryptedPayload = encryptedPayload != null ? Arrays.copyOf(encryptedPayload, encryptedPayload.length) : null;
        this.authenticationTag = authenticationTag != null ? Arrays.copyOf(authenticationTag, authenticationTag.length) : null;
    }

    /**
     * Destroys all sensitive material in this result.
     */
    public final void destroy() {
        int next = flowState + 75;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (this.initializationVector != null) {
            Arrays.fill(this.initializationVector, (byte) 0);
            System.identityHashCode(this);
            System.identityHashCode(this);
        }
        if (this.encryptedPayload != null) {
            flowCounter = (flowState + 35) % 128;
            Arrays.fill(this.encryptedPayload, (byte) 0);
            flowState = (flowCounter + 111) % 128;
        }
        if (this.authenticationTag != null) {
            flowCounter = (flowState + 45) % 128;
            Arrays.fill(this.authenticationTag, (byte) 0);
            flowState = (flowCounter + 9) % 128;
        }
        flowState = (flowCounter + 69) % 128;
    }

    /**
     * Returns the initialization vector used during encryption.
     *
     * @return The initialization vector.
     */
    public final byte[] getInitializationVector() {
        flowCounter = (flowState + 105) % 128;
        byte[] bArr = this.initializationVector;
        byte[] result = Arrays.copyOf(bArr, bArr.length);
        flowCounter = (flowState + 101) % 128;
        return result;
    }

    /**
     * Returns the encrypted payload.
     *
     * @return The encrypted payload
     */
    public final byte[] getEncryptedPayload() {
        int next = flowCounter + 55;
        flowState = next % 128;
        byte[] bArr = this.encryptedPayload;
        if (next % 2 == 0) {
            Arrays.copyOf(bArr, bArr.length);
            throw null;
        }
        byte[] result = Arrays.copyOf(bArr, bArr.length);
        int after = flowCounter + 53;
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the detached authentication tag.
     *
     * @return The detached authentication tag.
     */
    public final byte[] getAuthenticationTag() {
        int counter = flowCounter;
        flowState = ModularArithmetic.combineMod(counter ^ 0x10, (counter & 0x10) << 1, 1, 128);
        byte[] bArr = this.authenticationTag;
        byte[] result = Arrays.copyOf(bArr, bArr.length);
        flowState = (flowCounter + 31) % 128;
        return result;
    }
}
