/*
 * Base for HQC key parameters, pairing the private-or-public flag given to AsymmetricKeyParameter
 * with an HQC parameter set.
 */
package crypto.hqc;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class HqcKeyParameters extends AsymmetricKeyParameter {
    public final HqcParameters parameters;

    public HqcKeyParameters(boolean isPrivate, HqcParameters hqcParameters) {
        super(isPrivate);
        this.parameters = hqcParameters;
    }
}
