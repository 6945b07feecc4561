/*
 * Supplies a no-argument callback that does nothing: both paths in invoke return Unit, so the
 * variant never changes the outcome.
 */
package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    public final int variant;

    public EmptyAction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
