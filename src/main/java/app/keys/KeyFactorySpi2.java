/*
 * Key factory for six algorithm identifiers, which are passed to the base class. It turns parsed
 * public and private key info into X509PublicKey and PkcsPrivateKey objects, taking each key's
 * algorithm name from the parsed parameters. It turns those two classes back into encoded specs.
 * Translation accepts only those two classes and returns the key unchanged.
 */
package app.keys;

import CP.d_2;

import jQ.e_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

public final class KeyFactorySpi2 extends eQ.a_2 {
    /**
     * The set is filled once, in the static initializer, before any constructor hands it to the
     * base class.
     */
    public static final HashSet supportedOids;

    static {
        HashSet hashSet = new HashSet();
        supportedOids = hashSet;
        hashSet.add(fP.a_2.w0);
        supportedOids.add(fP.a_2.x0);
        supportedOids.add(fP.a_2.y0);
        supportedOids.add(fP.a_2.z0);
        supportedOids.add(fP.a_2.A0);
        supportedOids.add(fP.a_2.B0);
    }

    public KeyFactorySpi2() {
        super(supportedOids);
    }

    @Override
    public final PublicKey a(kP.b_2 publicKeyInfo) throws IOException {
        X509PublicKey x509PublicKey = new X509PublicKey();
        // The parsed result is cast to d_2, so a parser result of any other type throws
        // ClassCastException.
        x509PublicKey.keyInfo = (d_2) QP.c_2.a(publicKeyInfo);
        // The algorithm name is taken from the parsed key's b.b field, not from the outer key
        // info.
        x509PublicKey.algorithm = e_2.b(x509PublicKey.keyInfo.b.b);
        return x509PublicKey;
    }

    @Override
    public final PrivateKey b(jP.b_2 privateKeyInfo) throws IOException {
        PkcsPrivateKey pkcsPrivateKey = new PkcsPrivateKey();
        CP.c_2 keyParams = (CP.c_2) QP.a_2.a(privateKeyInfo);
        // The private key also keeps the info's d field, which its getEncoded later uses together
        // with keyInfo.
        pkcsPrivateKey.algorithmParams = privateKeyInfo.d;
        pkcsPrivateKey.keyInfo = keyParams;
        pkcsPrivateKey.algorithm = e_2.b(keyParams.b.b);
        return pkcsPrivateKey;
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        // A matching spec is returned only when cls is the spec class or one of its subclasses. A
        // known key asked for any other class, such as KeySpec.class or the other format's spec,
        // falls through to the "Unknown key specification" exception below.
        if (key instanceof PkcsPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(((PkcsPrivateKey) key).getEncoded());
            }
        } else if (key instanceof X509PublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(((X509PublicKey) key).getEncoded());
            }
        } else {
            StringBuilder sb = new StringBuilder("Unsupported key type: ");
            sb.append(key.getClass());
            sb.append(".");
            throw new InvalidKeySpecException(sb.toString());
        }
        StringBuilder sb2 = new StringBuilder("Unknown key specification: ");
        sb2.append(cls);
        sb2.append(".");
        throw new InvalidKeySpecException(sb2.toString());
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys from other classes are not converted; anything other than these two classes is
        // rejected.
        if ((key instanceof PkcsPrivateKey) || (key instanceof X509PublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
