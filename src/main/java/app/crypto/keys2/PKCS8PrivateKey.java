/*
 * Holds HQC private key parameters and the attribute set kept from the PKCS#8 input, exposed as a
 * JCA PrivateKey. KeyFactorySpiImpl sets both public fields after construction. getEncoded
 * rebuilds the PKCS#8 encoding through PrivateKeyConverter, while equals and hashCode depend on
 * the secretKey bytes alone. equals, hashCode, getAlgorithm and getEncoded all dereference
 * keyParams, so it must be set before any of them is called.
 */
package app.crypto.keys2;

import app.crypto.keyutil.PrivateKeyConverter;
import crypto.hqc.HqcPrivateKeyParameters;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PKCS8PrivateKey implements PrivateKey, Key {
    public transient HqcPrivateKeyParameters keyParams;
    public transient ASN1Set algId;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PKCS8PrivateKey) {
            PKCS8PrivateKey key = (PKCS8PrivateKey)o;
            // Only the secretKey bytes are compared, element by element; other parameter fields
            // play no part.
            return Arrays.equals(org.bouncycastle.util.Arrays.clone(this.keyParams.secretKey), org.bouncycastle.util.Arrays.clone(key.keyParams.secretKey));
        } else {
            return false;
        }
    }

    @Override
    public final String getAlgorithm() {
        return Strings.toUpperCase(this.keyParams.parameters.name);
    }

    @Override
    public final byte[] getEncoded() {
        byte[] result = null;
        try {
            // An IOException while converting or encoding makes this return null instead of
            // throwing.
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
        // Hashes the same bytes that equals compares, so equal keys get equal hash codes.
        return org.bouncycastle.util.Arrays.hashCode(org.bouncycastle.util.Arrays.clone(this.keyParams.secretKey));
    }
}
