/*
 * No-op callback: invoking it does nothing and returns Unit.INSTANCE.
 */
package ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
