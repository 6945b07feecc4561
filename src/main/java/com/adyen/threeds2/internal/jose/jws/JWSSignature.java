package com.adyen.threeds2.internal.jose.jws;

import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

/**
 * Represents the JWS signature, built from raw bytes or a base64URL encoded string.
 */
public final class JWSSignature extends JsonWebComponent {

    public JWSSignature(byte[] encoded) {
        super(encoded);
    }

    public JWSSignature(String base64UrlEncodedSignature) {
        super(base64UrlEncodedSignature, ResultCode.JWS_SIGNATURE_NOT_BASE64URL_ENCODED);
    }

}
