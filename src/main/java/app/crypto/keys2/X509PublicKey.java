/*
 * Holds HQC public key parameters, exposed as a JCA PublicKey in X.509 format. KeyFactorySpiImpl
 * sets publicKeyParams after construction. getEncoded rebuilds the SubjectPublicKeyInfo encoding
 * through PublicKeyConverter, and equality and hashing depend only on the publicKey bytes. Every
 * method except getFormat dereferences publicKeyParams, so it must be set first.
 */
package app.crypto.keys2;

import app.crypto.keyutil.PublicKeyConverter;
import crypto.hqc.HqcPublicKeyParameters;

import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class X509PublicKey implements PublicKey, Key {
    public transient HqcPublicKeyParameters publicKeyParams;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof X509PublicKey) {
            X509PublicKey key = (X509PublicKey)o;
            // Keys are equal when their publicKey bytes match element by element; other parameter
            // fields are ignored.
            return Arrays.equals(org.bouncycastle.util.Arrays.clone(this.publicKeyParams.publicKey), org.bouncycastle.util.Arrays.clone(key.publicKeyParams.publicKey));
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return Strings.toUpperCase(this.publicKeyParams.parameters.name);
    }

    @Override
    public final byte[] getEncoded() {
        byte[] result = null;
        try {
            // An IOException during conversion or encoding yields null rather than an exception.
            return PublicKeyConverter.toPublicKeyInfo(this.publicKeyParams).getEncoded();
        } catch (IOException e) {
            return result;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // Same bytes as equals, keeping hashCode consistent with it.
        return org.bouncycastle.util.Arrays.hashCode(org.bouncycastle.util.Arrays.clone(this.publicKeyParams.publicKey));
    }
}
