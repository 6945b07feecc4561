/*
 * No-op Function0: each invoke returns Unit.INSTANCE and touches no state.
 */
package app.compose.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
