package crypto.rsa;

import asn1.Asn1Encodable;
import asn1.Asn1EncodableVector;
import asn1.Asn1Integer;
import asn1.Asn1Parser;
import asn1.DerSequence;

import java.math.BigInteger;

/**
 * Encodes the nine RSA private key fields as a DER SEQUENCE in the PKCS #1 order.
 */
public final class RsaPrivateKeyStructure extends Asn1Encodable
{
    public BigInteger coefficient;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger modulus;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger privateExponent;
    public BigInteger publicExponent;
    public BigInteger version;

    @Override // asn1.Asn1Encodable
    public final Asn1Parser toAsn1Object() {
        // Capacity 10 only preallocates; nine integers are added.
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(10);
        // Order is fixed by PKCS #1: version, n, e, d, p, q, d mod (p-1), d mod (q-1), q^-1 mod p;
        // reordering breaks decoding.
        asn1EncodableVector.add(new Asn1Integer(this.version));
        asn1EncodableVector.add(new Asn1Integer(this.modulus));
        asn1EncodableVector.add(new Asn1Integer(this.publicExponent));
        asn1EncodableVector.add(new Asn1Integer(this.privateExponent));
        asn1EncodableVector.add(new Asn1Integer(this.prime1));
        asn1EncodableVector.add(new Asn1Integer(this.prime2));
        asn1EncodableVector.add(new Asn1Integer(this.exponent1));
        asn1EncodableVector.add(new Asn1Integer(this.exponent2));
        asn1EncodableVector.add(new Asn1Integer(this.coefficient));
        return new DerSequence(asn1EncodableVector);
    }
}
