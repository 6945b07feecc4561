/*
 * Sets the captured MutableState to false each time it is invoked, whatever it held before, so
 * repeated calls leave it false. The state is meant to hold a Boolean for readers that cast it.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final MutableState state;

    public ResetStateAction(MutableState mutableState2) {
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
