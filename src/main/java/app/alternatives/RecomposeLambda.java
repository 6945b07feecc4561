package app.alternatives;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that redraws EmptyState with the captured changed flags.
 */
public final class RecomposeLambda implements Function2 {
    public ColumnScope scope;
    public final int changedFlags;

    public RecomposeLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    /**
     * The low bit is forced on before RecomposeScopeImplKt.updateChangedFlags, as in the other recompose lambdas; the incoming
     * changed value is ignored.
     */
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EmptyStateKt.EmptyState(this.scope, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
