/*
 * AsymmetricKeyParameter that records a KemVariant alongside the private-key flag passed to its
 * base.
 */
package app.crypto.params;

public class KemParamsBase extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    public final KemVariant params;

    public KemParamsBase(boolean z, KemVariant kemVariant) {
        super(z);
        this.params = kemVariant;
    }
}
