/*
 * Root of the key management algorithms: each one turns a JWE header and a JSON Web Key into the
 * content encryption key, and its name comes from JsonWebAlgorithm.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;

public abstract class KeyManagementAlgorithm extends JsonWebAlgorithm {
    public abstract ContentEncryptionKey createContentEncryptionKey(JWEHeader header, JsonWebKey jsonWebKey);
}
