/*
 * Picnic KeyFactorySpi that turns PKCS#8 specs into PicnicPrivateKey and X.509 specs into the
 * public key type Alternative, and converts back. The generation methods parse the encoded bytes
 * into a holder and pass it to decodePrivateKey or decodePublicKey, which fill a new key object
 * from it. Any failure on the way surfaces as InvalidKeySpecException carrying the cause's
 * toString. engineTranslateKey accepts only the two key types this factory creates.
 */
package security.picnic;

import params.PrivateKeyParams;
import params.PublicKeyParams;

import keys.PrivateKeyFactory;
import keys.PublicKeyFactory;

import app.crypto.asn1.X509EncodedHolder;

import crypto.rsa.PrivateKeyInfoHolder;

import asn1.Asn1Parser;

import provider.KeyFactoryProvider;

import text.MessageFormatter;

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

public final class PicnicKeyFactory extends KeyFactorySpi implements KeyFactoryProvider {
    public PicnicKeyFactory() {
    }

    @Override
    public final PrivateKey decodePrivateKey(PrivateKeyInfoHolder privateKeyInfoHolder) throws IOException {
        PicnicPrivateKey picnicPrivateKey = new PicnicPrivateKey();
        // Parameters are copied along with the key data because PicnicPrivateKey.getEncoded
        // rebuilds its encoding from both.
        picnicPrivateKey.parameters = privateKeyInfoHolder.parameters;
        // The cast throws ClassCastException when the holder parses to other key data, and
        // engineGeneratePrivate reports that as InvalidKeySpecException.
        picnicPrivateKey.keyData = (PrivateKeyParams) PrivateKeyFactory.createKey(privateKeyInfoHolder);
        return picnicPrivateKey;
    }

    @Override
    public final PublicKey decodePublicKey(X509EncodedHolder x509EncodedHolder) throws IOException {
        Alternative publicKey = new Alternative();
        publicKey.params = (PublicKeyParams) PublicKeyFactory.createKey(x509EncodedHolder);
        return publicKey;
    }

    @Override // java.security.KeyFactorySpi
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            try {
                // Private keys go through Asn1Parser.parse before getInstance, while the public
                // path hands the raw bytes straight to X509EncodedHolder.getInstance.
                return decodePrivateKey(PrivateKeyInfoHolder.getInstance(Asn1Parser.parse(((PKCS8EncodedKeySpec) keySpec).getEncoded())));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            try {
                return decodePublicKey(X509EncodedHolder.getInstance(((X509EncodedKeySpec) keySpec).getEncoded()));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // Unlike the private path, this message embeds the spec's toString, so a null spec reads
        // "Unknown key specification: null."
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        // Each key type maps to one spec. A PicnicPrivateKey asked for X509EncodedKeySpec, or an
        // Alternative asked for PKCS8EncodedKeySpec, falls through to the final throw; any other
        // key type fails earlier.
        if (key instanceof PicnicPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(((PicnicPrivateKey) key).getEncoded());
            }
        } else if (!(key instanceof Alternative)) {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        } else if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
            return new X509EncodedKeySpec(((Alternative) key).getEncoded());
        }
        throw new InvalidKeySpecException(MessageFormatter.concat("Unknown key specification: ", cls, "."));
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Returns the same instance unchanged, with no conversion.
        if ((key instanceof PicnicPrivateKey) || (key instanceof Alternative)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
