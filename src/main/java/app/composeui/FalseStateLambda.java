package app.composeui;

import C0.D1_2;
import C0.o1_2;

import kotlin.jvm.functions.Function0;

/**
 * Creates a new state holder that starts at false, using the D1_2.a policy.
 */
public final class FalseStateLambda implements Function0 {
    @Override
    public final Object invoke() {
        return o1_2.f(Boolean.FALSE, D1_2.a);
    }
}
