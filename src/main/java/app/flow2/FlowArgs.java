/*
 * Reads the "flow_arg" Bundle entry through the class-checked getSerializable with FlowArgument.
 */
package app.flow2;

import android.os.Bundle;

import java.io.Serializable;

public final class FlowArgs {
    public static Serializable getFlowArg(Bundle bundle) {
        return bundle.getSerializable("flow_arg", FlowArgument.class);
    }
}
