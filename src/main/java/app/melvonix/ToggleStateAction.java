package app.melvonix;

import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that flips a boolean state, but only while the enabled flag is false.
 */
public final class ToggleStateAction implements Function0 {
    public final boolean enabled;
    public final MutableState2 state;

    public ToggleStateAction(MutableState2 state, boolean enabled) {
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // When enabled is true the click is ignored and the state is left as it is.
        if (!enabled) {
            MutableState2 currentState = this.state;
            currentState.setValue(!(Boolean) currentState.getValue());
        }
        return Unit.INSTANCE;
    }
}
