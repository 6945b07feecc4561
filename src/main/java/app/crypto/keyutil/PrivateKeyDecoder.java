package app.crypto.keyutil;

import app.crypto.kem.CompositeEncodedKey;
import app.crypto.kem.KemParameterSet;
import crypto.hqc.HqcPrivateKeyParameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

import java.io.IOException;

/**
 * Reads the key parameters back from a PKCS#8 private key info written by PrivateKeyConverter.
 */
public final class PrivateKeyDecoder {
    private PrivateKeyDecoder() {
    }

    public static AsymmetricKeyParameter decode(PrivateKeyInfo privateKeyInfo) throws IOException {
        ASN1ObjectIdentifier algorithm = privateKeyInfo.getPrivateKeyAlgorithm().getAlgorithm();
        byte[] encoded = ASN1OctetString.getInstance(privateKeyInfo.parsePrivateKey()).getOctets();
        KemParameterSet bike = PublicKeyDecoder.bikeParametersOf(algorithm);
        if (bike != null) {
            // The two halves of the key are one block of the code length each, rounded up to
            // whole bytes; the rest is the tail.
            int blockBytes = (bike.code + 7) / 8;
            CompositeEncodedKey key = new CompositeEncodedKey(true, bike);
            key.headerBytes = Arrays.copyOfRange(encoded, 0, blockBytes);
            key.bodyBytes = Arrays.copyOfRange(encoded, blockBytes, 2 * blockBytes);
            key.tailBytes = Arrays.copyOfRange(encoded, 2 * blockBytes, encoded.length);
            return key;
        }
        HqcPrivateKeyParameters key = new HqcPrivateKeyParameters(PublicKeyDecoder.hqcParametersOf(algorithm));
        key.secretKey = encoded;
        return key;
    }
}
