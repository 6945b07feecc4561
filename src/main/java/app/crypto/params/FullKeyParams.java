package app.crypto.params;

/**
 * Passes true to the base and stores each of the four arrays through Arrays.clone.
 */
public final class FullKeyParams extends EncodedParamsBase {
    public final byte[] part1;
    public final byte[] part2;
    public final byte[] part3;
    public final byte[] part4;

    public FullKeyParams(CurveId params, byte[] part1, byte[] part2, byte[] part3, byte[] part4) {
        super(true, params);
        this.part1 = org.bouncycastle.util.Arrays.clone(part1);
        this.part2 = org.bouncycastle.util.Arrays.clone(part2);
        this.part3 = org.bouncycastle.util.Arrays.clone(part3);
        this.part4 = org.bouncycastle.util.Arrays.clone(part4);
    }
}
