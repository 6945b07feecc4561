/*
 * Wraps a JWE encrypted key, replacing a null byte array with an empty one and a null string with
 * an empty string, so the base class never receives null.
 */
package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

public final class JWEEncryptedKey extends JsonWebComponent {
    public JWEEncryptedKey(byte[] bArr) {
        super(bArr == null ? new byte[0] : bArr);
    }

    public JWEEncryptedKey(String str) {
        super(str == null ? "" : str, ResultCode.JWE_KEY_NOT_BASE64URL_ENCODED);
    }
}
