/*
 * AsymmetricKeyParameter that records a CurveId alongside the private-key flag passed to its base.
 */
package app.crypto.params;

public class EncodedParamsBase extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    public final CurveId params;

    public EncodedParamsBase(boolean z, CurveId curveId) {
        super(z);
        this.params = curveId;
    }
}
