package app.checkout;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Flips the boolean state each time it is called; the state must hold a non-null Boolean.
 */
public final class ToggleStateAction implements Function0 {
    public final MutableState2 state;

    public ToggleStateAction(MutableState2 mutableState2) {
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState2 mutableState2 = this.state;
        mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
