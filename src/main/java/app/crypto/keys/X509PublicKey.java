/*
 * Public key that wraps a decoded EncodedKey and builds its X.509 encoding on demand. Equality and
 * hashing use the raw keyBytes, not the full encoding.
 */
package app.crypto.keys;

import app.crypto.kem.EncodedKey;
import app.crypto.kem.KemParameterSet;

import app.crypto.keyutil.PublicKeyConverter;

import org.bouncycastle.util.Strings;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class X509PublicKey implements PublicKey, Key {
    /**
     * This field is transient, so default Java serialization skips it.
     * KeyFactoryImpl.decodePublicKey sets it.
     */
    public transient EncodedKey publicKeyInfo;

    public final boolean equals(Object o) {
        if(o==this)return true;
        if(o instanceof X509PublicKey) {
            X509PublicKey o2 = (X509PublicKey)o;
            // The two keys are equal when their keyBytes arrays have the same content. The params
            // are not compared.
            return Arrays.equals(org.bouncycastle.util.Arrays.clone(this.publicKeyInfo.keyBytes), org.bouncycastle.util.Arrays.clone(o2.publicKeyInfo.keyBytes));
        }
        return false;
    }

    public final String getAlgorithm() {
        // Relies on publicKeyInfo.params being a KemParameterSet; any other type throws
        // ClassCastException.
        return Strings.toUpperCase(((KemParameterSet)this.publicKeyInfo.params).name);
    }

    public final byte[] getEncoded() {
        try {
            // The encoding is rebuilt from publicKeyInfo each time through PublicKeyConverter.
            return PublicKeyConverter.toPublicKeyInfo(this.publicKeyInfo).getEncoded();
        }
        catch(IOException unused_ex) {
            // An IOException yields null rather than a thrown error.
            return null;
        }
    }

    public final String getFormat() {
        return "X.509";
    }

    public final int hashCode() {
        // The hash is taken over the keyBytes content, matching what equals compares.
        return org.bouncycastle.util.Arrays.hashCode(org.bouncycastle.util.Arrays.clone(this.publicKeyInfo.keyBytes));
    }
}
