/*
 * Base type for algorithms that sign content with a PrivateKey and check a signature over content
 * with a PublicKey; subclasses also override getName, the value that SigningAlgorithms.forName
 * matches against.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

public abstract class SigningAlgorithm extends JsonWebAlgorithm {
    public abstract byte[] sign(byte[] content, PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException;

    /**
     * The signature bytes come first, then the signed content.
     */
    public abstract boolean verify(byte[] signature, byte[] content, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException;
}
