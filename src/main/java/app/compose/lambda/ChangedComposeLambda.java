/*
 * Replays the order screen composable with a fixed changed mask when Compose calls it with a
 * composer; it needs no other stored arguments.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedComposeLambda implements Function2 {
    public final int changed;

    public ChangedComposeLambda(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        Composer composerImpl = (Composer) composer;

        int composerChangedValue = ((Integer) composerChanged).intValue();
        // Setting bit 0 turns a saved mask of 0 into 1 before updateChangedFlags adjusts it.
        int composerChangedFlags = this.changed | 1;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(composerChangedFlags);
        
        OrderComposables.OrderScreen(composerImpl, updatedChanged);
        
        return Unit.INSTANCE;
    }
}
