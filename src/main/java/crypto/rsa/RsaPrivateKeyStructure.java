/*
 * Encodes an RSA private key as a DER SEQUENCE of nine INTEGERs, in the field order of the PKCS #1
 * RSAPrivateKey structure. The values come from public mutable fields that callers fill in before
 * encoding.
 */
package crypto.rsa;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import java.math.BigInteger;

public final class RsaPrivateKeyStructure extends ASN1Object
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

    @Override // ASN1Object
    public final ASN1Primitive toASN1Primitive() {
        // The capacity 10 only presizes the vector; nine elements are added.
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector(10);
        // Order is the contract, because a reader matches values by position. Moving any line,
        // such as prime2 before prime1, yields a different key that still encodes.
        asn1EncodableVector.add(new ASN1Integer(this.version));
        asn1EncodableVector.add(new ASN1Integer(this.modulus));
        asn1EncodableVector.add(new ASN1Integer(this.publicExponent));
        asn1EncodableVector.add(new ASN1Integer(this.privateExponent));
        asn1EncodableVector.add(new ASN1Integer(this.prime1));
        asn1EncodableVector.add(new ASN1Integer(this.prime2));
        asn1EncodableVector.add(new ASN1Integer(this.exponent1));
        asn1EncodableVector.add(new ASN1Integer(this.exponent2));
        asn1EncodableVector.add(new ASN1Integer(this.coefficient));
        return new DERSequence(asn1EncodableVector);
    }
}
