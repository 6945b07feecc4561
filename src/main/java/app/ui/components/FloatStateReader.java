/*
 * Reads the wrapped State on each call and returns its number as a boxed Float.
 */
package app.ui.components;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class FloatStateReader implements Function0 {
    public final State state;

    public FloatStateReader(State progressSource) {
        this.state = progressSource;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(((Number) this.state.getValue()).floatValue());
    }
}
