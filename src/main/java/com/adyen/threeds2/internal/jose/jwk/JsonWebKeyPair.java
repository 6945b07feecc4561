/*
 * Abstract base for keys that carry a public and a private half. To the id and type kept by
 * JsonWebKey it adds accessors for both java.security keys and a JSON export of only the public
 * part, and it binds subclasses to the Destroyable and CryptoContextGenerator contracts. Both
 * constructors simply forward to JsonWebKey.
 */
package com.adyen.threeds2.internal.jose.jwk;

import com.adyen.threeds2.internal.Destroyable;
import com.adyen.threeds2.internal.jose.jwe.CryptoContextGenerator;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonWebKeyPair
        extends JsonWebKey
        implements Destroyable, CryptoContextGenerator {

    public JsonWebKeyPair(String id, String type) {
        super(id, type);
    }

    public JsonWebKeyPair(JSONObject json) throws JSONException {
        super(json);
    }

    public abstract PublicKey getPublicKey();

    public abstract PrivateKey getPrivateKey();

    public abstract JSONObject toPublicJson() throws UnsupportedEncodingException;

    public static native char E(int key, int index);

    static {
        System.loadLibrary("");
    }
}
