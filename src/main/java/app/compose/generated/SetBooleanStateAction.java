/*
 * Writes a fixed boolean into a MutableState each time it is invoked, and returns Unit.
 */
package app.compose.generated;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetBooleanStateAction implements Function0 {

    public final MutableState state;

    public final int mode;

    public SetBooleanStateAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 stores true; 1 and every other value store false, so an unexpected mode quietly
        // stores false rather than throwing.
        switch (mode) {
            case 0: {
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1:
            default: {
                Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
