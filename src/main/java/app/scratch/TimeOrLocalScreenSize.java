package app.scratch;

import app.compose.runtime.TimeProvider;

import kotlin.jvm.functions.Function0;

// Mode 0 creates a state holding the current time; any other mode is the default of the missing LocalScreenSize.
public final class TimeOrLocalScreenSize implements Function0 {
    public final int switchValue;

    public TimeOrLocalScreenSize(int switchValue) {
        this.switchValue = switchValue;
    }

    @Override
    public final Object invoke() {
        // Each mode supplies a different default; only mode 0 yields a value.
        switch(this.switchValue) {
        case 0:
            return TimeProvider.of(System.currentTimeMillis());
        default:
            // Reaching this branch means LocalScreenSize was read without a provider.
            throw new IllegalStateException("CompositionLocal LocalScreenSize not present".toString());
        }
    }
}
