package app.scratch;

import app.compose.runtime.NeverEqualPolicy;
import app.compose.runtime.StateFactory;

import kotlin.jvm.functions.Function0;

// Mode 0 creates a state holding true; any other mode is the default of the missing LocalSpacings.
public final class LocalSpacingsSupplier implements Function0 {
    public final int switchValue;

    public LocalSpacingsSupplier(int switchValue) {
        this.switchValue = switchValue;
    }

    @Override
    public final Object invoke() {
        switch(this.switchValue) {
        case 0:
            // The never-equal policy makes every write notify readers, even when true is written
            // again.
            return StateFactory.createState(true, NeverEqualPolicy.INSTANCE);
        default:
            // Reaching this branch means LocalSpacings was read without a provider.
            throw new IllegalStateException("CompositionLocal LocalSpacings not present".toString());
        }
    }
}
