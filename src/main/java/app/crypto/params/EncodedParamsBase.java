package app.crypto.params;

/**
 * Holds the boolean passed to the superclass and a CurveId.
 */
public class EncodedParamsBase extends oP.a_2 {
    public final CurveId params;

    public EncodedParamsBase(boolean z, CurveId curveId) {
        super(z);
        this.params = curveId;
    }
}
