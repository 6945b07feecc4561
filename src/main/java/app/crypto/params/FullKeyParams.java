package app.crypto.params;

/**
 * Passes true to the base and stores each of the four arrays through jQ.a_2.a.
 */
public final class FullKeyParams extends EncodedParamsBase {
    public final byte[] part1;
    public final byte[] part2;
    public final byte[] part3;
    public final byte[] part4;

    public FullKeyParams(CurveId params, byte[] part1, byte[] part2, byte[] part3, byte[] part4) {
        super(true, params);
        this.part1 = jQ.a_2.a(part1);
        this.part2 = jQ.a_2.a(part2);
        this.part3 = jQ.a_2.a(part3);
        this.part4 = jQ.a_2.a(part4);
    }
}
