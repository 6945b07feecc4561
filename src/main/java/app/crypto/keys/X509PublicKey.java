package app.crypto.keys;

import app.crypto.kem.EncodedKey;
import app.crypto.kem.KemParameterSet;

import com.google.android.gms.internal.measurement.l0_2;

import util.AlgorithmNames;
import util.KeyBytes;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

/**
 * Public key in X.509 form, built by KeyFactoryImpl.generatePublic.
 */
public final class X509PublicKey implements PublicKey, Key {
    public transient EncodedKey publicKeyInfo;

    public final boolean equals(Object o) {
        if(o==this)return true;
        if(o instanceof X509PublicKey) {
            X509PublicKey o2 = (X509PublicKey)o;
            // Two keys are equal when their raw keyBytes match; the parameters are not compared.
            return Arrays.equals(KeyBytes.copy(this.publicKeyInfo.keyBytes), KeyBytes.copy(o2.publicKeyInfo.keyBytes));
        }
        return false;
    }

    public final String getAlgorithm() {
        // Relies on publicKeyInfo.parameters being a KemParameterSet; any other type throws
        // ClassCastException.
        return AlgorithmNames.normalize(((KemParameterSet)this.publicKeyInfo.parameters).name);
    }

    public final byte[] getEncoded() {
        try {
            // An encoding failure yields null rather than an exception.
            return l0_2.c(this.publicKeyInfo).getEncoded();
        }
        catch(IOException unused_ex) {
            return null;
        }
    }

    public final String getFormat() {
        return "X.509";
    }

    public final int hashCode() {
        // Hashes the same bytes that equals compares, keeping the two consistent.
        return KeyBytes.hash(KeyBytes.copy(this.publicKeyInfo.keyBytes));
    }
}
