package keyparams;

/**
 * A key size in bits. Written from its one caller, app.crypto.spec.KeySize, which builds one per
 * constant.
 */
public final class KeyParams {
    public final int bits;

    public KeyParams(int bits) {
        this.bits = bits;
    }
}
