/*
 * Reads the "deeplink_arg" Bundle entry through the class-checked getSerializable with
 * DeeplinkType.
 */
package app.flow2;

import android.os.Bundle;

import java.io.Serializable;

public final class DeeplinkArgs {
    public static Serializable getDeeplinkArg(Bundle bundle) {
        return bundle.getSerializable("deeplink_arg", DeeplinkType.class);
    }
}
