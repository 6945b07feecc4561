/*
 * Wraps JWE ciphertext given either as raw bytes or as a string; the string form passes a result
 * code specific to the payload.
 */
package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

public final class JWEEncryptedPayload extends JsonWebComponent {
    public JWEEncryptedPayload(byte[] bArr) {
        super(bArr);
    }

    public JWEEncryptedPayload(String str) {
        super(str, ResultCode.JWE_PAYLOAD_NOT_BASE64URL_ENCODED);
    }
}
