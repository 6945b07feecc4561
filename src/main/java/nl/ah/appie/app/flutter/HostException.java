/*
 * Exception carrying a string code, a message and optional details. When bit 1 of the mask is set,
 * the code defaults to "Host error".
 */
package nl.ah.appie.app.flutter;

import kotlin.jvm.internal.Intrinsics;

public class HostException extends Exception {
    public final String code;
    public final Object details;

    public HostException(String code, String message, Object details, int mask) {
        super(message);
        // bit 1 of the mask selects the default code
        if ((mask & 1) != 0) {
            code = "Host error";
        }
        // The null checks run after the default is applied, so a null code is accepted when bit 1
        // is set.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.details = details;
    }

    public final String getCode() {
        return code;
    }
    public final Object getDetails() {
        return details;
    }
}
