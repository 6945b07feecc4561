/*
 * Encodes an RSA public key as a DER SEQUENCE of two INTEGERs, modulus then public exponent,
 * matching the PKCS #1 RSAPublicKey layout. Both fields must be set before encoding.
 */
package crypto.rsa;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import java.math.BigInteger;

public final class RsaPublicKeyStructure extends ASN1Object
{
    public BigInteger modulus;
    public BigInteger publicExponent;

    @Override // ASN1Object
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector(2);
        // Modulus must come first, because readers take the elements by position.
        asn1EncodableVector.add(new ASN1Integer(this.modulus));
        asn1EncodableVector.add(new ASN1Integer(this.publicExponent));
        return new DERSequence(asn1EncodableVector);
    }
}
