/*
 * A no-argument callback that writes null into the captured MutableState and returns Unit, every
 * time it is called.
 */
package app.feedback;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearValueCallback implements Function0<Unit> {
    public final MutableState state;

    public ClearValueCallback(final MutableState state) {
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
