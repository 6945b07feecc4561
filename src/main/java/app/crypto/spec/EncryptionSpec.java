/*
 * A Bouncy Castle key parameter that also holds a KeySize; the boolean goes to the superclass,
 * which reports it through isPrivate.
 */
package app.crypto.spec;

public class EncryptionSpec extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    public final KeySize spec;

    public EncryptionSpec(boolean attachment, KeySize spec) {
        super(attachment);
        this.spec = spec;
    }
}
