package crypto.hqc;

import crypto.util.KeyBytes;

/**
 * Public key that holds its parameter set and the result of KeyBytes.copy.
 */
public final class HqcPublicKeyParameters extends HqcKeyParameters {
    public final byte[] publicKey;

    public HqcPublicKeyParameters(HqcParameters hqcParameters, byte[] publicKey) {
        super(hqcParameters);
        this.publicKey = KeyBytes.copy(publicKey);
    }
}
