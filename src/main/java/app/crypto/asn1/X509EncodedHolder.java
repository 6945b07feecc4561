package app.crypto.asn1;

import asn1.Asn1BitString;
import asn1.Asn1EncodableVector;
import asn1.Asn1Object;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerBitString;
import asn1.DerSequence;

import java.io.IOException;
import java.util.Enumeration;

public final class X509EncodedHolder extends Asn1Object {
    public AttributeTypeAndValue typeAndValue;
    public Asn1BitString value;

    public X509EncodedHolder() {
    }

    public X509EncodedHolder(AttributeTypeAndValue typeAndValue, byte[] value) {
        this.value = new DerBitString(value, 0);
        this.typeAndValue = typeAndValue;
    }

    public X509EncodedHolder(AttributeTypeAndValue typeAndValue, Asn1Object value) throws IOException {
        this.value = new DerBitString(value.asPrimitive().getOctets(), 0);
        this.typeAndValue = typeAndValue;
    }

    /**
     * Returns the same instance unchanged, null for null, and otherwise needs exactly two
     * elements: an AttributeTypeAndValue, then a bit string.
     */
    public static X509EncodedHolder getInstance(Object obj) {
        if (obj instanceof X509EncodedHolder) {
            return (X509EncodedHolder) obj;
        }
        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);
            X509EncodedHolder attrValue = new X509EncodedHolder();
            if (sequence.size() != 2) {
                throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
            }
            Enumeration e = sequence.getObjects();
            attrValue.typeAndValue = AttributeTypeAndValue.getInstance(e.nextElement());
            attrValue.value = Asn1BitString.getInstance(e.nextElement());
            return attrValue;
        }
        return null;
    }

    @Override
    public final Asn1Primitive asPrimitive() {
        Asn1EncodableVector v = new Asn1EncodableVector(2);
        // This order must match getInstance, which reads typeAndValue first and the bit string
        // second.
        v.add(this.typeAndValue);
        v.add(this.value);

        return new DerSequence(v);
    }

    public final Asn1Primitive toPrimitive() throws IOException {
        // Parses the bit string's bytes as an encoded ASN.1 primitive.
        return Asn1Primitive.fromBytes(this.value.getBytes());
    }
}
