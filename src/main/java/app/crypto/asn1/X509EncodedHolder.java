/*
 * Pairs an AttributeTypeAndValue with a BIT STRING and encodes the pair as a two-element DER
 * sequence, typeAndValue first, which getInstance reads back in the same order. The BIT STRING
 * holds either raw bytes or the DER encoding of another ASN.1 object. toPrimitive parses those
 * bytes back into a primitive, undoing the ASN1Object constructor.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;

import java.io.IOException;
import java.util.Enumeration;

public final class X509EncodedHolder extends ASN1Object {
    public AttributeTypeAndValue typeAndValue;
    public ASN1BitString value;

    public X509EncodedHolder() {
    }

    public X509EncodedHolder(AttributeTypeAndValue typeAndValue, byte[] value) {
        // A pad-bit count of 0 makes every bit of every byte part of the string.
        this.value = new DERBitString(value, 0);
        this.typeAndValue = typeAndValue;
    }

    public X509EncodedHolder(AttributeTypeAndValue typeAndValue, ASN1Object value) throws IOException {
        this.value = new DERBitString(value.toASN1Primitive().getEncoded(ASN1Encoding.DER), 0);
        this.typeAndValue = typeAndValue;
    }

    /**
     * An existing instance passes through and null gives null. Other input must be a sequence of
     * exactly two elements, or IllegalArgumentException is thrown with the size. The first element
     * is parsed by AttributeTypeAndValue.getInstance and the second as a bit string.
     */
    public static X509EncodedHolder getInstance(Object obj) {
        if (obj instanceof X509EncodedHolder) {
            return (X509EncodedHolder) obj;
        }
        if (obj != null) {
            ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
            X509EncodedHolder attrValue = new X509EncodedHolder();
            if (sequence.size() != 2) {
                throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
            }
            Enumeration e = sequence.getObjects();
            attrValue.typeAndValue = AttributeTypeAndValue.getInstance(e.nextElement());
            attrValue.value = ASN1BitString.getInstance(e.nextElement());
            return attrValue;
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(this.typeAndValue);
        v.add(this.value);

        return new DERSequence(v);
    }

    public final ASN1Primitive toPrimitive() throws IOException {
        // Expects the bytes to hold an ASN.1 encoding, as written by the ASN1Object constructor.
        return ASN1Primitive.fromByteArray(this.value.getBytes());
    }
}
