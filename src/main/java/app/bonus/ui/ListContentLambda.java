/*
 * Restart lambda that reruns ExtraDescriptions with the list captured at the first call whenever
 * the Compose runtime reschedules this scope.
 */
package app.bonus.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final List items;
    public final int changedBits;

    public ListContentLambda(List items, int changedBits) {
        this.items = items;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 forces the rerun to recompose; the flags come from the captured changedBits, not
        // from the second argument.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SeldeNexKt.ExtraDescriptions(this.items, composer, updated);
        return Unit.INSTANCE;
    }
}
