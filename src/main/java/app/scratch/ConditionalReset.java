/*
 * Calls a() on the stored s_2 object only when shouldReset was true at construction; otherwise
 * invoking it does nothing. Either way it returns Unit.
 */
package app.scratch;

import T0.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalReset implements Function0 {
    public final boolean shouldReset;
    public final s_2 focusManager;

    public ConditionalReset(boolean shouldReset, s_2 focusManager) {
        this.shouldReset = shouldReset;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        if (shouldReset) {
            focusManager.a();
        }
        return Unit.INSTANCE;
    }
}
