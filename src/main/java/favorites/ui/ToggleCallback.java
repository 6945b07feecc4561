/*
 * Wraps a no-argument callback with a MutableState guard; which constructor builds the object
 * fixes kind. The (state, onToggle) constructor makes kind 0, which fires only when the state
 * holds a ButtonState.ContentState and then stores DoneState. The (onToggle, state) constructor
 * makes kind 1, which writes false into the state and then always fires.
 */
package favorites.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleCallback implements Function0 {
    // 0: fires once while the state holds content; 1: clears the flag, then fires.
    public final int kind;
    public final androidx.compose.runtime.MutableState state;
    public final Function0 onToggle;

    public ToggleCallback(androidx.compose.runtime.MutableState state, Function0 onToggle) {
        this.kind = 0;
        this.state = state;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.MutableState currentState = this.state;
                if ((currentState.getValue() instanceof ButtonState.ContentState)) {
                    this.onToggle.invoke();
                    // onToggle runs before the state is replaced, so if onToggle throws, the value
                    // stays a ContentState.
                    currentState.setValue(ButtonState.DoneState.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState shownState = this.state;
                Boolean bool = Boolean.FALSE;
                shownState.setValue(bool);
                this.onToggle.invoke();
                return Unit.INSTANCE;
        }
    }

    public ToggleCallback(Function0 onToggle, androidx.compose.runtime.MutableState state) {
        this.kind = 1;
        this.onToggle = onToggle;
        this.state = state;
    }
}
