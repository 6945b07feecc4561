/*
 * Turns PKCS#8 and X.509 encoded key specs into HQC key objects and back, as a JCA KeyFactorySpi.
 * engineGeneratePrivate parses the bytes into a PrivateKeyInfo and passes it to decodePrivateKey,
 * which wraps the decoded private parameters in a PKCS8PrivateKey. engineGeneratePublic does the
 * same through X509EncodedHolder, decodePublicKey and X509PublicKey. engineGetKeySpec goes the
 * other way, building a spec from the key's own getEncoded. Parse and decode failures reach the
 * caller as InvalidKeySpecException carrying only the cause's toString text.
 */
package app.crypto.keys2;

import app.crypto.asn1.X509EncodedHolder;
import app.crypto.keyutil.PrivateKeyDecoder;
import app.crypto.keyutil.PublicKeyDecoder;
import app.crypto.provider.KeyFactoryProvider;
import crypto.hqc.HqcPrivateKeyParameters;
import crypto.hqc.HqcPublicKeyParameters;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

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

public final class KeyFactorySpiImpl extends KeyFactorySpi implements KeyFactoryProvider {
    @Override
    public final PublicKey decodePublicKey(X509EncodedHolder publicKeyInfo) throws IOException {
        // The decoder's result must be HQC public parameters; any other type throws
        // ClassCastException, which engineGeneratePublic turns into InvalidKeySpecException.
        X509PublicKey key = new X509PublicKey();
        key.publicKeyParams = (HqcPublicKeyParameters)PublicKeyDecoder.decode(publicKeyInfo);
        return key;
    }

    @Override
    public final PrivateKey decodePrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException {
        PKCS8PrivateKey key = new PKCS8PrivateKey();
        // The key info's attributes are kept so getEncoded can write them back into the PKCS#8
        // structure.
        key.algId = privateKeyInfo.getAttributes();
        key.keyParams = (HqcPrivateKeyParameters)PrivateKeyDecoder.decode(privateKeyInfo);
        return key;
    }

    @Override
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] enc = ((PKCS8EncodedKeySpec)keySpec).getEncoded();
            try {
                // Bytes that are not one well-formed ASN.1 object or not a PrivateKeyInfo throw
                // here; the catch wraps these and decoder failures, keeping the message but not
                // the cause.
                return this.decodePrivateKey(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(enc)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
    }

    @Override
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] enc = ((X509EncodedKeySpec)keySpec).getEncoded();
            try {
                return this.decodePublicKey(X509EncodedHolder.getInstance(enc));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            // Unlike the private branch, the message uses the spec's toString rather than its
            // class.
            throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        if (key instanceof PKCS8PrivateKey) {
            // isAssignableFrom accepts PKCS8EncodedKeySpec or a subclass; asking a private key for
            // X509EncodedKeySpec falls through to the final throw.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(((PKCS8PrivateKey)key).getEncoded());
            }
        } else {
            // Keys of any other class, even HQC keys from another provider, are rejected before
            // the requested spec is looked at.
            if (!(key instanceof X509PublicKey)) {
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
            }

            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(((X509PublicKey)key).getEncoded());
            }
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // No conversion is attempted: only this package's two key classes pass, and the same
        // instance comes back.
        if (!(key instanceof PKCS8PrivateKey) && !(key instanceof X509PublicKey)) {
            throw new InvalidKeyException("Unsupported key type");
        } else {
            return key;
        }
    }
}
