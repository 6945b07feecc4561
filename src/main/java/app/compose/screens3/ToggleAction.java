/*
 * Flips the Boolean in a MutableState on each invoke; two calls restore the starting value.
 */
package app.compose.screens3;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {

    public final MutableState checkedState;

    public ToggleAction(MutableState checkedState) {
        this.checkedState = checkedState;
    }

    @Override
    public final Object invoke() {
        // Requires a non-null Boolean in the state; otherwise the cast or unboxing throws before
        // anything is written.
        checkedState.setValue(!(Boolean) checkedState.getValue());
        return Unit.INSTANCE;
    }
}
