/*
 * Wraps a JWS payload given as base64url text, passing the base class the error code for invalid
 * encoding.
 */
package com.adyen.threeds2.internal.jose.jws;

import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

public final class JWSPayload extends JsonWebComponent {

    public JWSPayload(final String base64UrlEncodedPayload) {
        super(base64UrlEncodedPayload, ResultCode.JWS_PAYLOAD_NOT_BASE64URL_ENCODED);
    }

}
