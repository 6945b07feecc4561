/*
 * Converts NTRU keys between encoded forms and key objects, for both the JCA KeyFactory interface
 * and Bouncy Castle's key-info conversion. The engine methods parse PKCS#8 or X.509 bytes into
 * ASN.1 structures and pass them to generatePrivate or generatePublic. Those build an
 * NtruPrivateKey or a BCNTRUPublicKey from the parameters that the Bouncy Castle key factories
 * produce. engineGetKeySpec goes the other way through each key's getEncoded, and
 * engineTranslateKey accepts only those two key classes. Any exception inside the engine parse
 * blocks surfaces as InvalidKeySpecException.
 */
package app.crypto.ntru;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;
import org.bouncycastle.pqc.crypto.ntru.NTRUPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.ntru.NTRUPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.pqc.jcajce.provider.ntru.BCNTRUPublicKey;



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
 * Builds NtruPrivateKey and BCNTRUPublicKey keys from PKCS#8 and X.509 encodings only.
 */
public final class NtruKeyFactory extends KeyFactorySpi implements AsymmetricKeyInfoConverter {
    @Override
    public final PublicKey generatePublic(SubjectPublicKeyInfo publicKeyInfo) throws IOException {
        return new BCNTRUPublicKey((NTRUPublicKeyParameters) PublicKeyFactory.createKey(publicKeyInfo));
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInfo privateKeyInfo) throws IOException {
        NtruPrivateKey ntruPrivateKey = new NtruPrivateKey();
        // The key-info attribute set is kept in algorithmId, so getEncoded can hand it back to
        // PrivateKeyInfoFactory.
        ntruPrivateKey.algorithmId = privateKeyInfo.getAttributes();
        // If the decoded parameters are not NTRU, the cast throws ClassCastException, which
        // engineGeneratePrivate wraps like any other error.
        ntruPrivateKey.keyStructure = (NTRUPrivateKeyParameters) PrivateKeyFactory.createKey(privateKeyInfo);
        return ntruPrivateKey;
    }

    @Override // java.security.KeyFactorySpi
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                // DER bytes are first parsed to a primitive and then read as PrivateKeyInfo;
                // malformed input throws and is converted below.
                return generatePrivate(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded)));
            } catch (Exception e) {
                // Only the exception's text is kept; the original exception is not attached as the
                // cause.
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        // Any other spec type, PKCS8EncodedKeySpec included, is rejected.
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            // Here the bytes go straight to SubjectPublicKeyInfo.getInstance, without the fromByteArray step used for private
            // keys.
            try {
                return generatePublic(SubjectPublicKeyInfo.getInstance(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof NtruPrivateKey) {
            // isAssignableFrom requires cls to be PKCS8EncodedKeySpec or a subclass of it, so
            // asking for KeySpec.class or EncodedKeySpec.class is rejected.
            if (!PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
            }
            return new PKCS8EncodedKeySpec(((NtruPrivateKey) key).getEncoded());
        } else if (key instanceof BCNTRUPublicKey) {
            if (!X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
            }
            return new X509EncodedKeySpec(((BCNTRUPublicKey) key).getEncoded());
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Translation returns the same instance for the two supported classes and makes no copy;
        // every other Key type fails.
        if (key instanceof NtruPrivateKey) {
            return key;
        }
        if (key instanceof BCNTRUPublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
