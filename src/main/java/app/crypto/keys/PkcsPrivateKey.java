/*
 * Private key that wraps a decoded CompositeEncodedKey and the PKCS#8 attribute set, and
 * re-encodes both on demand. Equality and hashing use only the key's own encoding and ignore the
 * attributes.
 */
package app.crypto.keys;

import app.crypto.kem.CompositeEncodedKey;
import app.crypto.kem.KemParameterSet;

import app.crypto.keyutil.PrivateKeyConverter;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PkcsPrivateKey implements PrivateKey, Key {
    /**
     * Both fields are transient, so default Java serialization does not write them.
     * KeyFactoryImpl.decodePrivateKey sets both.
     */
    public transient CompositeEncodedKey privateKeyInfo;

    public transient ASN1Set encodedParameters;

    public final boolean equals(Object o) {
        if(o==this)return true;
        if(o instanceof PkcsPrivateKey) {
            PkcsPrivateKey o2 = (PkcsPrivateKey)o;
            // Equality compares privateKeyInfo.getEncoded() byte by byte, so two keys with
            // different attribute sets can still be equal.
            return Arrays.equals(this.privateKeyInfo.getEncoded(), o2.privateKeyInfo.getEncoded());
        }
        return false;
    }

    /**
     * Relies on privateKeyInfo.params being a KemParameterSet; any other type throws
     * ClassCastException.
     */
    public final String getAlgorithm() {
        return Strings.toUpperCase(((KemParameterSet)this.privateKeyInfo.params).name);
    }

    public final byte[] getEncoded() {
        try {
            // The output is rebuilt from the key and its attributes on every call rather than
            // cached.
            return PrivateKeyConverter.toPrivateKeyInfo(this.privateKeyInfo, this.encodedParameters).getEncoded();
        }
        catch(IOException unused_ex) {
            // An encoding failure yields null instead of an exception, so callers such as
            // engineGetKeySpec may receive null bytes.
            return null;
        }
    }

    public final String getFormat() {
        return "PKCS#8";
    }

    public final int hashCode() {
        // The hash covers the same bytes that equals compares, which keeps the two consistent.
        return org.bouncycastle.util.Arrays.hashCode(this.privateKeyInfo.getEncoded());
    }
}
