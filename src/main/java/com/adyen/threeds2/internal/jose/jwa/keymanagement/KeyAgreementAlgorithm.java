/*
 * Base type for key management that derives the content encryption key by elliptic-curve key
 * agreement between a public key and a private key, also taking two string inputs and the content
 * encryption algorithm.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

public abstract class KeyAgreementAlgorithm extends KeyManagementAlgorithm {
    public abstract ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm contentEncryptionAlgorithm, String firstValue, String secondValue, ECPublicKey publicKey, ECPrivateKey privateKey);
}
