package app.helpers;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

/** Callback that ignores its arguments and returns Unit. */
public final class UnitTripleLambda implements Function3 {
    /**
     * The unboxing calls only enforce argument types; a wrong type throws.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((Integer) p1).intValue();
        ((Float) p2).floatValue();
        ((Integer) p3).intValue();
        return Unit.INSTANCE;
    }
}
