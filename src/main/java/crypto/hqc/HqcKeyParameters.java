package crypto.hqc;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class HqcKeyParameters extends AsymmetricKeyParameter {
    public final HqcParameters parameters;

    public HqcKeyParameters(HqcParameters hqcParameters) {
        // Both key subclasses pass through here, so the flag is always true.
        super(true);
        this.parameters = hqcParameters;
    }
}
