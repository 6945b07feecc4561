/*
 * Callback that writes a fixed boolean into a Compose MutableState each time it is invoked. Kind 0
 * stores false, any other kind stores true, and every call returns Unit.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public BooleanStateSetter(androidx.compose.runtime.MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(true);
                return Unit.INSTANCE;
            // Kinds other than 0 and 1 land here and also store true.
            default:
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
