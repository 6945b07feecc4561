/*
 * Key factory SPI that turns encoded key specs into this package's key objects and back again.
 * Private keys come from PKCS#8 bytes: they are parsed as PrivateKeyInfo and decoded into a
 * PkcsPrivateKey. Public keys come from X.509 bytes: they are parsed by X509EncodedHolder and
 * decoded into an X509PublicKey. engineGetKeySpec reverses this by wrapping each key's getEncoded
 * output in the matching spec.
 */
package app.crypto.keys;

import app.crypto.kem.CompositeEncodedKey;
import app.crypto.kem.EncodedKey;

import app.crypto.asn1.X509EncodedHolder;
import app.crypto.keyutil.PrivateKeyDecoder;
import app.crypto.keyutil.PublicKeyDecoder;
import app.crypto.provider.KeyFactoryProvider;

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

public final class KeyFactoryImpl extends KeyFactorySpi implements KeyFactoryProvider {
    @Override
    public final PublicKey decodePublicKey(X509EncodedHolder holder) throws IOException {
        X509PublicKey publicKey = new X509PublicKey();
        // The cast requires PublicKeyDecoder to return an EncodedKey. Any other result throws
        // ClassCastException, which engineGeneratePublic reports as InvalidKeySpecException.
        publicKey.publicKeyInfo = (EncodedKey)PublicKeyDecoder.decode(holder);
        return publicKey;
    }

    @Override
    public final PrivateKey decodePrivateKey(PrivateKeyInfo holder) throws IOException {
        PkcsPrivateKey privateKey = new PkcsPrivateKey();
        // The PKCS#8 attribute set is kept with the key so that PkcsPrivateKey.getEncoded can
        // write it back out.
        privateKey.encodedParameters = holder.getAttributes();
        // The cast requires PrivateKeyDecoder to return a CompositeEncodedKey. Any other result
        // fails with ClassCastException.
        privateKey.privateKeyInfo = (CompositeEncodedKey)PrivateKeyDecoder.decode(holder);
        return privateKey;
    }

    @Override  // java.security.KeyFactorySpi
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if(keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec)keySpec).getEncoded();
            try {
                // Parsing happens in two steps: raw bytes to an ASN.1 primitive, then to
                // PrivateKeyInfo. Malformed bytes fail in either step.
                return this.decodePrivateKey(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded)));
            }
            catch(Exception e) {
                // Every failure, including parse errors, IOException and cast errors, becomes
                // InvalidKeySpecException carrying only the original exception's toString text.
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // Any spec other than PKCS8EncodedKeySpec is refused, for example an X509EncodedKeySpec
        // passed for a private key.
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override  // java.security.KeyFactorySpi
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if(keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec)keySpec).getEncoded();
            try {
                return this.decodePublicKey(X509EncodedHolder.getInstance(encoded));
            }
            catch(Exception e) {
                // As with private keys, any exception during parsing or decoding is reported as
                // InvalidKeySpecException.
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override  // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class specClass) throws InvalidKeySpecException {
        if(key instanceof PkcsPrivateKey) {
            // isAssignableFrom accepts only PKCS8EncodedKeySpec or a subclass of it, so asking for
            // the general KeySpec class falls through to the final throw.
            if(PKCS8EncodedKeySpec.class.isAssignableFrom(specClass)) {
                return new PKCS8EncodedKeySpec(((PkcsPrivateKey)key).getEncoded());
            }
        }
        else if(key instanceof X509PublicKey) {
            if(X509EncodedKeySpec.class.isAssignableFrom(specClass)) {
                return new X509EncodedKeySpec(((X509PublicKey)key).getEncoded());
            }
        }
        else {
            // Keys of foreign types are rejected before the spec class is checked at all.
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        // This line is reached when a supported key is paired with the wrong spec, such as a
        // PkcsPrivateKey with X509EncodedKeySpec.
        throw new InvalidKeySpecException("Unknown key specification: " + specClass + ".");
    }

    @Override  // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Translation never converts a key: a supported key is returned as the same instance, and
        // any other key fails.
        if(!(key instanceof PkcsPrivateKey) && !(key instanceof X509PublicKey)) {
            throw new InvalidKeyException("Unsupported key type");
        }
        return key;
    }
}
