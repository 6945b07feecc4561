/*
 * Flips a Boolean held in a MutableState when invoked, but only while the stored enabled flag is
 * false.
 */
package app.melvonix;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final boolean enabled;
    public final MutableState state;

    public ToggleStateAction(MutableState state, boolean enabled) {
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // When enabled is true, invoke returns without touching the state. Otherwise a value of
        // false becomes true, and true becomes false. A null or non-Boolean value makes the
        // unboxing fail.
        if (!enabled) {
            MutableState currentState = this.state;
            currentState.setValue(!(Boolean) currentState.getValue());
        }
        return Unit.INSTANCE;
    }
}
