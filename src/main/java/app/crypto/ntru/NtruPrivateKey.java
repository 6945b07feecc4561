/*
 * Holds a private key whose fields the key factory fills after construction. Encoding, equality
 * and hashing all read keyStructure, so it must be set before equals, hashCode or getEncoded is
 * called.
 */
package app.crypto.ntru;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.pqc.crypto.ntru.NTRUPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NtruPrivateKey implements PrivateKey, Key {
    public transient NTRUPrivateKeyParameters keyStructure;
    /**
     * Because both fields are transient, Java serialization writes neither of them.
     */
    public transient ASN1Set algorithmId;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NtruPrivateKey) {
            NtruPrivateKey ntruPrivateKey = (NtruPrivateKey) obj;
            // Only the raw private key bytes are compared; algorithmId is ignored, which matches
            // hashCode.
            if (Arrays.equals(org.bouncycastle.util.Arrays.clone(this.keyStructure.getPrivateKey()), org.bouncycastle.util.Arrays.clone(ntruPrivateKey.keyStructure.getPrivateKey()))) {
                return true;
            }
        }
        return false;
    }

    public final String getAlgorithm() {
        return "NTRU";
    }

    public final byte[] getEncoded() {
        try {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyStructure, this.algorithmId).getEncoded();
        } catch (IOException unused) {
            // A failed encoding yields null rather than an exception.
            return null;
        }
    }

    public final String getFormat() {
        return "PKCS#8";
    }

    public final int hashCode() {
        // Hashes the same bytes that equals compares, so equal keys hash alike.
        return org.bouncycastle.util.Arrays.hashCode(org.bouncycastle.util.Arrays.clone(this.keyStructure.getPrivateKey()));
    }
}
