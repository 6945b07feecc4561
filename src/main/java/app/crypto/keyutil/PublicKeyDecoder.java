package app.crypto.keyutil;

import app.crypto.asn1.X509EncodedHolder;
import crypto.hqc.HqcParameters;
import crypto.hqc.HqcPublicKeyParameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import java.io.IOException;

/**
 * Reads the key parameters back from an X.509 public key info written by PublicKeyConverter.
 */
public final class PublicKeyDecoder {
    private PublicKeyDecoder() {
    }

    public static AsymmetricKeyParameter decode(X509EncodedHolder publicKeyInfo) throws IOException {
        HqcParameters parameters = parametersOf(publicKeyInfo.typeAndValue.type);
        return new HqcPublicKeyParameters(parameters, publicKeyInfo.value.getOctets());
    }

    static HqcParameters parametersOf(ASN1ObjectIdentifier algorithm) throws IOException {
        if (BCObjectIdentifiers.hqc128.equals(algorithm)) {
            return HqcParameters.HQC128;
        } else if (BCObjectIdentifiers.hqc192.equals(algorithm)) {
            return HqcParameters.HQC192;
        } else if (BCObjectIdentifiers.hqc256.equals(algorithm)) {
            return HqcParameters.HQC256;
        }
        throw new IOException("algorithm identifier in public key not recognized: " + algorithm);
    }
}
