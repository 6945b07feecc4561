package app.compose.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Adapts a callback with no meaningful result to a function type that requires a value. */
public final class UnitReturningAction implements Function0 {
    public final Function0 action;

    public UnitReturningAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The callback's own result is discarded.
        action.invoke();
        // Unit is always returned, whatever the callback produced.
        return Unit.INSTANCE;
    }
}
