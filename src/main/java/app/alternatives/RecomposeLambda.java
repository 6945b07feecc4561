package app.alternatives;

import C0.K0_2;

import C0.k_2;

import i0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that redraws EmptyState with the captured changed flags.
 */
public final class RecomposeLambda implements Function2 {
    public t_2 scope;
    public final int changedFlags;

    public RecomposeLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    /**
     * The low bit is forced on before K0_2.c, as in the other recompose lambdas; the incoming
     * changed value is ignored.
     */
    public final Object invoke(Object composerObject, Object changed) {
        k_2 composer = (k_2) composerObject;
        ((Integer) changed).intValue();
        int updateChangedFlags = K0_2.c(this.changedFlags | 1);
        EmptyStateKt.EmptyState(updateChangedFlags, composer);
        return Unit.a;
    }
}
