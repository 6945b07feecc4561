/*
 * An EncryptionSpec with a public payload array, which stays null until a caller assigns it.
 */
package app.crypto.spec;

public final class SealedPayloadSpec extends EncryptionSpec {
    public SealedPayloadSpec(boolean z, KeySize spec) {
        super(z, spec);
    }

    public byte[] payload;
}
