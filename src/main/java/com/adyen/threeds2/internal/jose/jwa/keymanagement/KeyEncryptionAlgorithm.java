/*
 * Base type for key management that first creates a content encryption key for an algorithm and
 * then encrypts that key under an RSA public key.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;

import java.security.interfaces.RSAPublicKey;

public abstract class KeyEncryptionAlgorithm extends KeyManagementAlgorithm {
    public abstract ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm contentEncryptionAlgorithm);

    /**
     * Returns the encrypted form of the given content key, for the caller to carry alongside the
     * ciphertext.
     */
    public abstract byte[] encryptKey(ContentEncryptionKey contentEncryptionKey, RSAPublicKey publicKey);
}
