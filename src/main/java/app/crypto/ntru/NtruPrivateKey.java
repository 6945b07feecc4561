package app.crypto.ntru;

import eP.A_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NtruPrivateKey implements PrivateKey, Key {
    public transient JP.c_2 keyStructure;
    public transient A_2 algorithmId;

    /**
     * Equality compares only the arrays derived from keyStructure.c; algorithmId is ignored.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NtruPrivateKey) {
            NtruPrivateKey ntruPrivateKey = (NtruPrivateKey) obj;
            if (Arrays.equals(jQ.a_2.a(this.keyStructure.c), jQ.a_2.a(ntruPrivateKey.keyStructure.c))) {
                return true;
            }
        }
        return false;
    }

    public final String getAlgorithm() {
        return "NTRU";
    }

    /**
     * A failed encoding surfaces as null rather than as an exception.
     */
    public final byte[] getEncoded() {
        try {
            return QP.b_2.a(this.keyStructure, this.algorithmId).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    public final String getFormat() {
        return "PKCS#8";
    }

    /**
     * Hashes the same derived array that equals compares, so equal keys hash alike.
     */
    public final int hashCode() {
        return jQ.a_2.f(jQ.a_2.a(this.keyStructure.c));
    }
}
