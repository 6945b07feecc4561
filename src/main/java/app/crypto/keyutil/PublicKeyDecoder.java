/*
 * Reverses PublicKeyConverter. decode reads the object identifier from the holder's type and value
 * and probes it as a BIKE identifier first. When that probe yields null, it resolves the
 * identifier as HQC, which throws IOException for an identifier of neither family. Both lookups
 * are package-private so that PrivateKeyDecoder can use them the same way.
 */
package app.crypto.keyutil;

import app.crypto.asn1.X509EncodedHolder;
import app.crypto.kem.EncodedKey;
import app.crypto.kem.KemParameterSet;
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
        ASN1ObjectIdentifier algorithm = publicKeyInfo.typeAndValue.type;
        KemParameterSet bike = bikeParametersOf(algorithm);
        // A null from the probe only means "not BIKE", so an unknown identifier still reaches the
        // HQC lookup and its error.
        if (bike != null) {
            return new EncodedKey(bike, publicKeyInfo.value.getOctets());
        }
        return new HqcPublicKeyParameters(hqcParametersOf(algorithm), publicKeyInfo.value.getOctets());
    }

    static HqcParameters hqcParametersOf(ASN1ObjectIdentifier algorithm) throws IOException {
        if (BCObjectIdentifiers.hqc128.equals(algorithm)) {
            return HqcParameters.HQC128;
        } else if (BCObjectIdentifiers.hqc192.equals(algorithm)) {
            return HqcParameters.HQC192;
        } else if (BCObjectIdentifiers.hqc256.equals(algorithm)) {
            return HqcParameters.HQC256;
        }
        throw new IOException("algorithm identifier in key not recognized: " + algorithm);
    }

    /**
     * Returns null instead of throwing, so callers can test for the BIKE family before falling
     * back. equals lets any identifier with the same value match.
     */
    static KemParameterSet bikeParametersOf(ASN1ObjectIdentifier algorithm) {
        if (BCObjectIdentifiers.bike128.equals(algorithm)) {
            return KemParameterSet.PARAMS_128;
        } else if (BCObjectIdentifiers.bike192.equals(algorithm)) {
            return KemParameterSet.PARAMS_192;
        } else if (BCObjectIdentifiers.bike256.equals(algorithm)) {
            return KemParameterSet.PARAMS_256;
        }
        return null;
    }
}
