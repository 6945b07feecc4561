package app.crypto.asn1;

import asn1.Asn1Encodable;
import asn1.Asn1EncodableVector;
import asn1.Asn1Object;
import asn1.Asn1ObjectIdentifier;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerSequence;

public final class AttributeTypeAndValue extends Asn1Object {
    public Asn1ObjectIdentifier type;
    public Asn1Encodable value;

    public AttributeTypeAndValue() {
    }

    public AttributeTypeAndValue(Asn1ObjectIdentifier type) {
        this.type = type;
    }

    public AttributeTypeAndValue(Asn1ObjectIdentifier type, Asn1Encodable value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Returns the same instance unchanged, null for null, and otherwise parses a sequence of one
     * or two elements; any other size throws IllegalArgumentException.
     */
    public static AttributeTypeAndValue getInstance(Object obj) {
        if (obj instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue) obj;
        }
        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);
            AttributeTypeAndValue attTV = new AttributeTypeAndValue();
            if (sequence.size() >= 1 && sequence.size() <= 2) {
                Asn1Encodable first = sequence.getObjectAt(0);
                Asn1ObjectIdentifier type;
                // A first element that is not already an identifier must convert to one through
                // asPrimitive, or parsing throws. A null first element leaves type null.
                if (first != null && !(first instanceof Asn1ObjectIdentifier)) {
                    Asn1Primitive primitive = first.asPrimitive();
                    if (!(primitive instanceof Asn1ObjectIdentifier)) {
                        throw new IllegalArgumentException(
                                "illegal object in getInstance: ".concat(first.getClass().getName()));
                    }
                    type = (Asn1ObjectIdentifier) primitive;
                } else {
                    type = (Asn1ObjectIdentifier) first;
                }
                attTV.type = type;
                if (sequence.size() == 2) {
                    attTV.value = sequence.getObjectAt(1);
                    return attTV;
                }
                // A one-element sequence leaves value null.
                attTV.value = null;
                return attTV;
            }
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        return null;
    }

    @Override
    public final Asn1Primitive asPrimitive() {
        // Type comes first, then value only when present. A null value gives a one-element
        // sequence, which getInstance reads back with a null value.
        Asn1EncodableVector v = new Asn1EncodableVector(2);
        v.add(this.type);
        Asn1Encodable asn1Encodable = this.value;
        if (asn1Encodable != null) {
            v.add(asn1Encodable);
        }
        return new DerSequence(v);
    }
}
