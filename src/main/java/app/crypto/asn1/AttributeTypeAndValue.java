/*
 * Models an ASN.1 SEQUENCE of an object identifier followed by an optional value, converting both
 * ways. getInstance reads a one- or two-element sequence into the public type and value fields.
 * toASN1Primitive writes those fields back as a DER sequence in the same order and leaves out a
 * null value, so a parsed one-element sequence re-encodes as one element.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class AttributeTypeAndValue extends ASN1Object {
    public ASN1ObjectIdentifier type;
    public ASN1Encodable value;

    public AttributeTypeAndValue() {
    }

    public AttributeTypeAndValue(ASN1ObjectIdentifier type) {
        this.type = type;
    }

    public AttributeTypeAndValue(ASN1ObjectIdentifier type, ASN1Encodable value) {
        this.type = type;
        this.value = value;
    }

    /**
     * An existing instance is returned unchanged and null gives null. Anything else must convert
     * to an ASN1Sequence of size 1 or 2: {oid, string} sets both fields, {oid} leaves value null,
     * and an empty or three-element sequence throws IllegalArgumentException naming its size.
     */
    public static AttributeTypeAndValue getInstance(Object obj) {
        if (obj instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue) obj;
        }
        if (obj != null) {
            ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
            AttributeTypeAndValue attTV = new AttributeTypeAndValue();
            if (sequence.size() >= 1 && sequence.size() <= 2) {
                ASN1Encodable first = sequence.getObjectAt(0);
                ASN1ObjectIdentifier type;
                // A first element that is not itself an identifier object is accepted only if its
                // primitive form is one; otherwise the exception names its class.
                if (first != null && !(first instanceof ASN1ObjectIdentifier)) {
                    ASN1Primitive primitive = first.toASN1Primitive();
                    if (!(primitive instanceof ASN1ObjectIdentifier)) {
                        throw new IllegalArgumentException(
                                "illegal object in getInstance: ".concat(first.getClass().getName()));
                    }
                    type = (ASN1ObjectIdentifier) primitive;
                } else {
                    type = (ASN1ObjectIdentifier) first;
                }
                attTV.type = type;
                if (sequence.size() == 2) {
                    attTV.value = sequence.getObjectAt(1);
                    return attTV;
                }
                attTV.value = null;
                return attTV;
            }
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(this.type);
        ASN1Encodable asn1Encodable = this.value;
        if (asn1Encodable != null) {
            v.add(asn1Encodable);
        }
        return new DERSequence(v);
    }
}
