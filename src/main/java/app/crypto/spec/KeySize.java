/*
 * Exposes six shared KeySize constants, two named for 128 and four for 256. The class has no
 * fields, so callers can tell the constants apart only by reference.
 */
package app.crypto.spec;

import keyparams.KeyParams;

public final class KeySize implements org.bouncycastle.crypto.CipherParameters {
    public static final KeySize Key128A;
    public static final KeySize Key128B;
    public static final KeySize Key256A;
    public static final KeySize Key256B;
    public static final KeySize Key256C;
    public static final KeySize Key256D;
    public KeySize() {}

    static {
        new KeyParams(128);
        Key128A = new KeySize();
        new KeyParams(128);
        Key128B = new KeySize();
        new KeyParams(256);
        Key256A = new KeySize();
        new KeyParams(256);
        Key256B = new KeySize();
        new KeyParams(256);
        Key256C = new KeySize();
        new KeyParams(256);
        Key256D = new KeySize();
    }
}
