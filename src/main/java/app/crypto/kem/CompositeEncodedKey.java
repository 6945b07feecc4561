/*
 * KEM key whose encoding is up to three byte arrays joined in header, body, tail order.
 */
package app.crypto.kem;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.crypto.KEMParameters;

public final class CompositeEncodedKey extends KemKeyBase {
    public byte[] headerBytes;
    public byte[] bodyBytes;
    public byte[] tailBytes;

    public byte[] getEncoded() {
        byte[] header = this.headerBytes;
        byte[] body = this.bodyBytes;
        byte[] tail = this.tailBytes;
        // The null checks run header first, then body, then tail, so only the first null part is
        // left out here; the other two go to concatenate.
        if (header == null) {
            return Arrays.concatenate(body, tail);
        }
        if (body == null) {
            return Arrays.concatenate(header, tail);
        }
        if (tail == null) {
            return Arrays.concatenate(header, body);
        }
        // With all three parts present they are copied into one array: for example, a 2-byte
        // header, 3-byte body and 1-byte tail give 6 bytes, with the body at offset 2 and the tail
        // at offset 5.
        byte[] encoded = new byte[header.length + body.length + tail.length];
        System.arraycopy(header, 0, encoded, 0, header.length);
        System.arraycopy(body, 0, encoded, header.length, body.length);
        System.arraycopy(tail, 0, encoded, header.length + body.length, tail.length);
        return encoded;
    }

    public CompositeEncodedKey(boolean isPrivate, KEMParameters params) {
        super(isPrivate, params);
    }
}
