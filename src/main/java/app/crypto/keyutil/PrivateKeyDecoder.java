package app.crypto.keyutil;

import crypto.hqc.HqcParameters;
import crypto.hqc.HqcPrivateKeyParameters;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import java.io.IOException;

/**
 * Reads the key parameters back from a PKCS#8 private key info written by PrivateKeyConverter.
 */
public final class PrivateKeyDecoder {
    private PrivateKeyDecoder() {
    }

    public static AsymmetricKeyParameter decode(PrivateKeyInfo privateKeyInfo) throws IOException {
        HqcParameters parameters = PublicKeyDecoder.parametersOf(privateKeyInfo.getPrivateKeyAlgorithm().getAlgorithm());
        HqcPrivateKeyParameters key = new HqcPrivateKeyParameters(parameters);
        key.secretKey = ASN1OctetString.getInstance(privateKeyInfo.parsePrivateKey()).getOctets();
        return key;
    }
}
