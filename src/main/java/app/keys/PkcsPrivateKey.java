/*
 * Private key that holds parsed key info and parameters. It encodes them in PKCS#8 form on first
 * use and caches the bytes. Equality and hashing both use those encoded bytes.
 */
package app.keys;

import CP.c_2;

import G1.r_2;

import eP.A_2;

import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PkcsPrivateKey implements PrivateKey, Key {
    public transient c_2 keyInfo;
    public transient String algorithm;
    /**
     * Stays null until the first getEncoded call, then holds the cached encoding.
     */
    public transient byte[] encodedKey;
    public transient A_2 algorithmParams;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PkcsPrivateKey) {
            PkcsPrivateKey other = (PkcsPrivateKey) obj;
            // Equality compares encodings, so two separate objects built from the same key info
            // are equal.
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
            // The encoding is built from keyInfo and algorithmParams on the first call; changes
            // made to either afterwards are not reflected.
            this.encodedKey = r_2.b(this.keyInfo, this.algorithmParams);
        }
        return jQ.a_2.a(this.encodedKey);
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash comes from the same bytes that equals compares, which keeps the two consistent.
        return jQ.a_2.f(getEncoded());
    }
}
