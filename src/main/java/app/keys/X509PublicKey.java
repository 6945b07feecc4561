/*
 * Public key that holds parsed key info. It encodes that info in X.509 form on first use and
 * caches the bytes. Equality and hashing both use those encoded bytes.
 */
package app.keys;

import CP.d_2;

import G1.r_2;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class X509PublicKey implements PublicKey, Key {
    public transient d_2 keyInfo;
    public transient String algorithm;
    /**
     * Stays null until the first getEncoded call, then holds the cached encoding.
     */
    public transient byte[] encodedKey;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof X509PublicKey) {
            X509PublicKey other = (X509PublicKey) obj;
            // Equality compares encodings, so two separate objects with the same key info are
            // equal.
            return Arrays.equals(getEncoded(), other.getEncoded());
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        if (this.encodedKey == null) {
            // Only keyInfo feeds the encoding, and it is read once; changes made to keyInfo
            // afterwards are not reflected.
            this.encodedKey = r_2.c(this.keyInfo);
        }
        return jQ.a_2.a(this.encodedKey);
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash comes from the same bytes that equals compares, which keeps the two consistent.
        return jQ.a_2.f(getEncoded());
    }
}
