/*
 * Flips the Boolean held by the captured MutableState on every invocation. For example, false
 * becomes true and a second call restores false. The state must already hold a non-null Boolean,
 * or the unboxing throws.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState2) {
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState2 = this.state;
        mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
