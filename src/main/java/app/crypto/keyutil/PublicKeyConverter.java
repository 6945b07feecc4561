/*
 * Turns HQC and BIKE public key parameters into an X509EncodedHolder that pairs the parameter
 * set's object identifier with the raw key bytes. PrivateKeyConverter reuses the identifier
 * lookup. toPublicKeyInfo picks its branch by the key's runtime class and asks oidOf for the
 * matching identifier. Any other key class ends in an IOException, and so does a parameter set
 * that is not one of the three known constants.
 */
package app.crypto.keyutil;

import app.crypto.asn1.AttributeTypeAndValue;
import app.crypto.asn1.X509EncodedHolder;
import app.crypto.kem.EncodedKey;
import app.crypto.kem.KemParameterSet;
import crypto.hqc.HqcParameters;
import crypto.hqc.HqcPublicKeyParameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.crypto.KEMParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import java.io.IOException;

/**
 * Writes a public key's parameters as an X.509 public key info: the algorithm identifier of its
 * parameter set and the raw key bytes as the bit string.
 */
public final class PublicKeyConverter {
    private PublicKeyConverter() {
    }

    public static X509EncodedHolder toPublicKeyInfo(AsymmetricKeyParameter publicKey) throws IOException {
        if (publicKey instanceof HqcPublicKeyParameters) {
            HqcPublicKeyParameters params = (HqcPublicKeyParameters) publicKey;
            return new X509EncodedHolder(new AttributeTypeAndValue(oidOf(params.parameters)), params.publicKey);
        } else if (publicKey instanceof EncodedKey) {
            EncodedKey key = (EncodedKey) publicKey;
            return new X509EncodedHolder(new AttributeTypeAndValue(oidOf(key.params)), key.keyBytes);
        }
        throw new IOException("key parameters not recognized");
    }

    /**
     * Compares by reference, so only the HQC128, HQC192 and HQC256 instances themselves map to an
     * identifier. Any other object, even one with the same values, falls through to the exception.
     */
    static ASN1ObjectIdentifier oidOf(HqcParameters parameters) throws IOException {
        if (parameters == HqcParameters.HQC128) {
            return BCObjectIdentifiers.hqc128;
        } else if (parameters == HqcParameters.HQC192) {
            return BCObjectIdentifiers.hqc192;
        } else if (parameters == HqcParameters.HQC256) {
            return BCObjectIdentifiers.hqc256;
        }
        throw new IOException("unknown HQC parameter set: " + parameters.name);
    }

    /**
     * Uses the same identity check for the three KemParameterSet constants, so PARAMS_192 yields
     * bike192.
     */
    static ASN1ObjectIdentifier oidOf(KEMParameters parameters) throws IOException {
        if (parameters == KemParameterSet.PARAMS_128) {
            return BCObjectIdentifiers.bike128;
        } else if (parameters == KemParameterSet.PARAMS_192) {
            return BCObjectIdentifiers.bike192;
        } else if (parameters == KemParameterSet.PARAMS_256) {
            return BCObjectIdentifiers.bike256;
        }
        throw new IOException("unknown BIKE parameter set");
    }
}
