/*
 * A no-op function that only returns Unit.INSTANCE when invoked.
 */
package app.quatetec.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
