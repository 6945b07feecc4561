/*
 * Base type for key management that builds the content encryption key from caller-supplied key
 * bytes and a content encryption algorithm.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;

public abstract class DirectKeyAlgorithm extends KeyManagementAlgorithm {
    public abstract ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm contentEncryptionAlgorithm, byte[] keyBytes);
}
