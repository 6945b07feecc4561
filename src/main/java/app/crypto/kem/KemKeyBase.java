package app.crypto.kem;

import keys.KeyParameter;
import parameters.KemParameters;

/**
 * Holds the parameter set shared by public and private keys of this scheme.
 */
public class KemKeyBase extends KeyParameter {
    public final KemParameters params;

    public KemKeyBase(boolean isPrivate, KemParameters params) {
        super(isPrivate);
        this.params = params;
    }
}
