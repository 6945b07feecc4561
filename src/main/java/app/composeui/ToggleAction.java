/*
 * A one-shot toggle of shared MutableState. The callback always runs after the write, never before
 * it.
 */
package app.composeui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Flips the boolean state when enabled and reports the new value.
public final class ToggleAction implements Function0 {
    public final boolean enabled;
    public final Function1 onToggle;
    public final MutableState state;

    public ToggleAction(boolean enabled, Function1 onToggle, MutableState state) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (!enabled) {
            return Unit.INSTANCE;
        }
        // The state must hold a non-null Boolean, or unboxing it throws.
        boolean cur = ((Boolean) state.getValue());
        state.setValue(!(cur));
        // Reads the value back after writing it, so a false state ends as true and onToggle
        // receives true.
        Boolean newVal = (Boolean) state.getValue();
        onToggle.invoke(newVal);
        return Unit.INSTANCE;
    }
}
