package app.britetix;

import C0.D1_2;
import C0.o1_2;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a fresh value holder starting at false, built with D1_2.a.
 */
public final class FalseSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return o1_2.f(Boolean.FALSE, D1_2.a);
    }
}
