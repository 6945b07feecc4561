/*
 * Function0 whose every $type branch returns Unit.INSTANCE, so the stored type never changes the
 * result and invoke has no effect.
 */
package app.compose.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitLambda implements Function0 {
    public final int $type;

    public UnitLambda(final int n) {
        $type = n;
    }
    
    @Override
    public final Object invoke() {
        switch ($type) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
