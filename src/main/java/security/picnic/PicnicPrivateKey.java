/*
 * Picnic private key that holds parsed key data and encoding parameters. It rebuilds its PKCS#8
 * bytes on every getEncoded call and bases equality and hashing on the raw key bytes.
 */
package security.picnic;

import asn1.EncodedParameters;

import params.PrivateKeyParams;

import keys.PrivateKeyConverter;

import bytes.KeyBytes;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PicnicPrivateKey implements PrivateKey, Key {
    /**
     * Transient, so default Java serialization skips both fields and a deserialized key has them
     * null.
     */
    public transient PrivateKeyParams keyData;
    public transient EncodedParameters parameters;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PicnicPrivateKey) {
            // Compares only the key bytes, so two keys that differ only in their parameters are
            // equal.
            return Arrays.equals(KeyBytes.copy(this.keyData.data), KeyBytes.copy(((PicnicPrivateKey) obj).keyData.data));
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "Picnic";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return PrivateKeyConverter.createPrivateKeyInfo(this.keyData, this.parameters).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return KeyBytes.hash(KeyBytes.copy(this.keyData.data));
    }
}
