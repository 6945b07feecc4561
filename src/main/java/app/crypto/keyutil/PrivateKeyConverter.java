package app.crypto.keyutil;

import app.crypto.kem.CompositeEncodedKey;
import crypto.hqc.HqcPrivateKeyParameters;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import java.io.IOException;

/**
 * Writes a private key's parameters as a PKCS#8 private key info: the algorithm identifier of its
 * parameter set, the key bytes as an octet string, and the given attributes.
 */
public final class PrivateKeyConverter {
    private PrivateKeyConverter() {
    }

    public static PrivateKeyInfo toPrivateKeyInfo(AsymmetricKeyParameter privateKey, ASN1Set attributes) throws IOException {
        if (privateKey instanceof HqcPrivateKeyParameters) {
            HqcPrivateKeyParameters params = (HqcPrivateKeyParameters) privateKey;
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PublicKeyConverter.oidOf(params.parameters));
            return new PrivateKeyInfo(algorithm, new DEROctetString(params.secretKey), attributes);
        } else if (privateKey instanceof CompositeEncodedKey) {
            CompositeEncodedKey key = (CompositeEncodedKey) privateKey;
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PublicKeyConverter.oidOf(key.params));
            return new PrivateKeyInfo(algorithm, new DEROctetString(key.getEncoded()), attributes);
        }
        throw new IOException("key parameters not recognized");
    }
}
