package app.crypto.ntru;

import JP.d_2;

import Fc.MessageFormatter;

import eP.w_2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Builds NtruPrivateKey and Alternative keys from PKCS#8 and X.509 encodings only.
 */
public final class NtruKeyFactory extends KeyFactorySpi implements uP.b_2 {
    @Override
    public final PublicKey a(kP.b_2 publicKeyInfo) throws IOException {
        Alternative alternative = new Alternative();
        alternative.keyStructure = (d_2) QP.c_2.a(publicKeyInfo);
        return alternative;
    }

    @Override
    public final PrivateKey b(jP.b_2 privateKeyInfo) throws IOException {
        NtruPrivateKey ntruPrivateKey = new NtruPrivateKey();
        ntruPrivateKey.algorithmId = privateKeyInfo.d;
        ntruPrivateKey.keyStructure = (JP.c_2) QP.a_2.a(privateKeyInfo);
        return ntruPrivateKey;
    }

    @Override // java.security.KeyFactorySpi
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            // Any parse failure is rethrown as InvalidKeySpecException carrying only e.toString().
            // The original cause is not attached.
            try {
                return b(jP.b_2.i(w_2.q(encoded)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // Every other KeySpec type, including X509EncodedKeySpec, is rejected.
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            // Here the bytes go straight to kP.b_2.i, without the w_2.q step used for private
            // keys.
            try {
                return a(kP.b_2.i(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof NtruPrivateKey) {
            // isAssignableFrom also accepts supertypes such as EncodedKeySpec or KeySpec as the
            // requested class.
            if (!PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                throw new InvalidKeySpecException(MessageFormatter.a("Unknown key specification: ", cls, "."));
            }
            // If getEncoded returns null, the PKCS8EncodedKeySpec constructor throws
            // NullPointerException.
            return new PKCS8EncodedKeySpec(((NtruPrivateKey) key).getEncoded());
        } else if (key instanceof Alternative) {
            if (!X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                throw new InvalidKeySpecException(MessageFormatter.a("Unknown key specification: ", cls, "."));
            }
            return new X509EncodedKeySpec(((Alternative) key).getEncoded());
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if (key instanceof NtruPrivateKey) {
            return key;
        }
        if (key instanceof Alternative) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
