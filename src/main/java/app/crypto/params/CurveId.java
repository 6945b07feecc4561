/*
 * CipherParameters that wraps one int code, with six shared instances predefined. Equality is the
 * inherited identity check, so a new CurveId with a matching code is not equal to the shared one.
 */
package app.crypto.params;

public final class CurveId implements org.bouncycastle.crypto.CipherParameters {
    public static final CurveId curve1039 = new CurveId(1039);
    public static final CurveId curve1184 = new CurveId(1184);
    public static final CurveId curve1349 = new CurveId(1349);
    public static final CurveId curve1455 = new CurveId(1455);
    public static final CurveId curve1847 = new CurveId(1847);
    public static final CurveId curve897 = new CurveId(897);
    public final int code;

    public CurveId(int i) {
        this.code = i;
    }
}
