package app.checkout;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the boolean state to false; calling it again leaves the state false.
 */
public final class ResetStateAction implements Function0 {
    public final MutableState2 state;

    public ResetStateAction(MutableState2 mutableState2) {
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
