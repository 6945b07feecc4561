package app.crypto.params;

/**
 * Passes false to the base and splits the input into head and tail.
 */
public final class CompactKeyParams extends EncodedParamsBase {
    public final byte[] head;
    public final byte[] tail;

    public CompactKeyParams(CurveId params, byte[] bArr) {
        super(false, params);
        // The tail begins wherever the head ends, so head's actual length sets the split point.
        this.head = jQ.a_2.e(0, bArr, 32);
        this.tail = jQ.a_2.e(this.head.length, bArr, bArr.length);
    }
}
