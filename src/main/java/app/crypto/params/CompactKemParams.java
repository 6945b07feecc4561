/*
 * Public key parameter for a KemVariant, holding its own copy of one byte array.
 */
package app.crypto.params;

public final class CompactKemParams extends KemParamsBase {
    public final byte[] part1;

    public CompactKemParams(KemVariant kemVariant, byte[] bArr) {
        super(false, kemVariant);
        this.part1 = org.bouncycastle.util.Arrays.clone(bArr);
    }
}
