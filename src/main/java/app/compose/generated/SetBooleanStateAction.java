package app.compose.generated;

import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action that writes a fixed boolean into the state, chosen by mode.
 */
public final class SetBooleanStateAction implements Function0 {

    public final MutableState2 state;

    public final int mode;

    public SetBooleanStateAction(MutableState2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 writes true; mode 1 and any other value write false.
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
