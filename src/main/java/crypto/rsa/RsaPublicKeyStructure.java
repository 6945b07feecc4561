package crypto.rsa;

import asn1.Asn1Encodable;
import asn1.Asn1EncodableVector;
import asn1.Asn1Integer;
import asn1.Asn1Parser;
import asn1.DerSequence;

import java.math.BigInteger;

/**
 * Encodes the RSA public key as a DER SEQUENCE of modulus then public exponent, per PKCS #1.
 */
public final class RsaPublicKeyStructure extends Asn1Encodable
{
    public BigInteger modulus;
    public BigInteger publicExponent;

    @Override // asn1.Asn1Encodable
    public final Asn1Parser toAsn1Object() {
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(2);
        asn1EncodableVector.add(new Asn1Integer(this.modulus));
        asn1EncodableVector.add(new Asn1Integer(this.publicExponent));
        return new DerSequence(asn1EncodableVector);
    }
}
