package app.composeui;

import C0.h1_2;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a fresh value from h1_2.a(0) on every call.
 */
public final class DefaultValueLambda implements Function0 {
    @Override
    public final Object invoke() {
        return h1_2.a(0);
    }
}
