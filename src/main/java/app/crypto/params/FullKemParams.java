package app.crypto.params;

/**
 * Passes true to the base and stores each of the five arrays through jQ.a_2.a.
 */
public final class FullKemParams extends KemParamsBase {
    public final byte[] part1;
    public final byte[] part2;
    public final byte[] part3;
    public final byte[] part4;
    public final byte[] part5;

    public FullKemParams(KemVariant kemVariant, byte[] part1, byte[] part2, byte[] part3, byte[] part4, byte[] part5) {
        super(true, kemVariant);
        this.part1 = jQ.a_2.a(part1);
        this.part2 = jQ.a_2.a(part2);
        this.part3 = jQ.a_2.a(part3);
        this.part4 = jQ.a_2.a(part4);
        this.part5 = jQ.a_2.a(part5);
    }
}
