package app.productscreen;

import runtime.FloatStateFactory;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a fresh float state that starts at 0.0f each time it is invoked.
 */
public final class InitialZeroSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return FloatStateFactory.create(0.0f);
    }
}
