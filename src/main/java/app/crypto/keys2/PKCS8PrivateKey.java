package app.crypto.keys2;

import app.crypto.encoding.EncodedParameters;
import app.crypto.keyutil.PrivateKeyConverter;
import app.crypto.util.AlgorithmNames;
import app.crypto.util.KeyBytes;
import crypto.hqc.HqcPrivateKeyParameters;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * Equality and hash depend only on the secret key bytes. algId is ignored.
 */
public final class PKCS8PrivateKey implements PrivateKey, Key {
    /**
     * Transient, so default serialization does not write the key material.
     */
    public transient HqcPrivateKeyParameters keyParams;
    public transient EncodedParameters algId;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PKCS8PrivateKey) {
            PKCS8PrivateKey key = (PKCS8PrivateKey)o;
            // Compares copies by content. Two instances with the same secret bytes are equal.
            return Arrays.equals(KeyBytes.copy(this.keyParams.secretKey), KeyBytes.copy(key.keyParams.secretKey));
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return AlgorithmNames.of(this.keyParams.parameters.name);
    }

    @Override
    public final byte[] getEncoded() {
        // Returns null instead of throwing when encoding fails.
        byte[] result = null;
        try {
            return PrivateKeyConverter.toPrivateKeyInfo(this.keyParams, this.algId).getEncoded();
        } catch (IOException e) {
            return result;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return KeyBytes.hashOf(KeyBytes.copy(this.keyParams.secretKey));
    }
}
