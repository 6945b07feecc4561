/*
 * Base for the KEM keys: passes the private-or-public flag to AsymmetricKeyParameter and keeps the
 * parameter set the key belongs to.
 */
package app.crypto.kem;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.KEMParameters;

public class KemKeyBase extends AsymmetricKeyParameter {
    public final KEMParameters params;

    public KemKeyBase(boolean isPrivate, KEMParameters params) {
        super(isPrivate);
        this.params = params;
    }
}
