package app.crypto.provider;

import app.crypto.asn1.X509EncodedHolder;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * A key factory that builds its key classes from their decoded ASN.1 structures: an X.509 public
 * key info or a PKCS#8 private key info.
 */
public interface KeyFactoryProvider {
    PublicKey decodePublicKey(X509EncodedHolder publicKeyInfo) throws IOException;

    PrivateKey decodePrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException;
}
