/*
 * Wraps a JWE initialization vector, built either from raw bytes or from base64url text that is
 * checked with its own result code.
 */
package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

public final class JWEInitializationVector extends JsonWebComponent {
    public JWEInitializationVector(byte[] bArr) {
        super(bArr);
    }

    public JWEInitializationVector(String str) {
        super(str, ResultCode.JWE_INITIALIZATION_VECTOR_NOT_BASE64URL_ENCODED);
    }
}
