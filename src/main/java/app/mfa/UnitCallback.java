/*
 * No-op zero-argument callback that returns Unit.INSTANCE on every call.
 */
package app.mfa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
