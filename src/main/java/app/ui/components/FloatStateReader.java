package app.ui.components;

import animation.ProgressSource;
import animation.ProgressState;
import kotlin.jvm.functions.Function0;

/**
 * Reads the progress value each time it is invoked, so callers see the current float rather than a
 * snapshot.
 */
public final class FloatStateReader implements Function0 {
    public final ProgressState state;

    public FloatStateReader(ProgressSource progressSource) {
        this.state = progressSource;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(((Number) this.state.getValue()).floatValue());
    }
}
