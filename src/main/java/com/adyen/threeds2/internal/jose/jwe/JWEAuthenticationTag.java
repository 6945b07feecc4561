/*
 * Wraps a JWE authentication tag given either as raw bytes or as a string; the string form passes
 * a result code specific to the tag.
 */
package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

public final class JWEAuthenticationTag extends JsonWebComponent {
    public JWEAuthenticationTag(byte[] bArr) {
        super(bArr);
    }

    public JWEAuthenticationTag(String str) {
        super(str, ResultCode.JWE_AUTHENTICATION_TAG_NOT_BASE64URL_ENCODED);
    }
}
