package crypto.hqc;

import org.bouncycastle.util.Arrays;

/**
 * Public key that holds its parameter set and a copy of the key bytes (Arrays.clone).
 */
public final class HqcPublicKeyParameters extends HqcKeyParameters {
    public final byte[] publicKey;

    public HqcPublicKeyParameters(HqcParameters hqcParameters, byte[] publicKey) {
        super(false, hqcParameters);
        this.publicKey = Arrays.clone(publicKey);
    }
}
