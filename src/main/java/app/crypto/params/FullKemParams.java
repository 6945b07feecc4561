/*
 * Private key parameter for a KemVariant holding five byte arrays. It is the counterpart of
 * CompactKemParams, which carries one array and passes false.
 */
package app.crypto.params;

/**
 * Passes true to the base and stores each of the five arrays through Arrays.clone.
 */
public final class FullKemParams extends KemParamsBase {
    public final byte[] part1;
    public final byte[] part2;
    public final byte[] part3;
    public final byte[] part4;
    public final byte[] part5;

    public FullKemParams(KemVariant kemVariant, byte[] part1, byte[] part2, byte[] part3, byte[] part4, byte[] part5) {
        super(true, kemVariant);
        // Copying means later writes to the caller's arrays leave this key unchanged.
        this.part1 = org.bouncycastle.util.Arrays.clone(part1);
        this.part2 = org.bouncycastle.util.Arrays.clone(part2);
        this.part3 = org.bouncycastle.util.Arrays.clone(part3);
        this.part4 = org.bouncycastle.util.Arrays.clone(part4);
        this.part5 = org.bouncycastle.util.Arrays.clone(part5);
    }
}
