/*
 * Public key parameter for a CurveId that splits its encoding into a 32-byte head and the
 * remaining tail; a 40-byte input gives an 8-byte tail.
 */
package app.crypto.params;

public final class CompactKeyParams extends EncodedParamsBase {
    public final byte[] head;
    public final byte[] tail;

    public CompactKeyParams(CurveId params, byte[] bArr) {
        super(false, params);
        this.head = org.bouncycastle.util.Arrays.copyOfRange(bArr, 0, 32);
        this.tail = org.bouncycastle.util.Arrays.copyOfRange(bArr, this.head.length, bArr.length);
    }
}
