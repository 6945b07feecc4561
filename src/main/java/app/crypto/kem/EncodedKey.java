/*
 * Public KEM key holding a clone of the given bytes, so later writes to the caller's array do not
 * change it.
 */
package app.crypto.kem;

import org.bouncycastle.util.Arrays;

public final class EncodedKey extends KemKeyBase {
    public final byte[] keyBytes;

    public EncodedKey(KemParameterSet params, byte[] bytes) {
        super(false, params);
        this.keyBytes = Arrays.clone(bytes);
    }
}
