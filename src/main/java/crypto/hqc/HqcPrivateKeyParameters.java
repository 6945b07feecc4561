/*
 * Private HQC key that marks itself private and leaves secretKey for callers to fill in.
 */
package crypto.hqc;

public final class HqcPrivateKeyParameters extends HqcKeyParameters {
    public byte[] secretKey;

    public HqcPrivateKeyParameters(HqcParameters hqcParameters) {
        super(true, hqcParameters);
    }
}
