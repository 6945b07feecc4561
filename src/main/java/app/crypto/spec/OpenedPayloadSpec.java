/*
 * An EncryptionSpec with a public payload array, left null until a caller assigns it.
 */
package app.crypto.spec;

public final class OpenedPayloadSpec extends EncryptionSpec {
    public byte[] payload;
    public OpenedPayloadSpec(boolean attachment, KeySize spec) {
        super(attachment, spec);
    }
}
