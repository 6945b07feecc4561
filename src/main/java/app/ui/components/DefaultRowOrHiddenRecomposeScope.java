/*
 * Recompose-scope lambda shared by two composables and selected by caseIndex. Case 0 calls
 * DefaultRow.DefaultRow with first as a Modifier. Any other value calls ShowIfHiddenOnLaunch with
 * first as a MutableBooleanState.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import foundation.MutableBooleanState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.teltelio.ui.TelteLioComposableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DefaultRowOrHiddenRecomposeScope implements Function2 {
    /**
     * Stored as Object because its type depends on caseIndex; the matching cast in invoke throws
     * ClassCastException if the two disagree.
     */
    public final Object first;
    public final int caseIndex;
    public final int changed;

    /**
     * The argument order is target, changed, then caseIndex, so the last int picks the branch.
     */
    public DefaultRowOrHiddenRecomposeScope(Object obj, int i, int i2) {
        this.first = obj;
        this.changed = i;
        this.caseIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        // Only 0 is tested explicitly, so every other caseIndex, including negative values, takes
        // the ShowIfHiddenOnLaunch branch.
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                DefaultRow.DefaultRow((Modifier) this.first, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                TelteLioComposableKt.ShowIfHiddenOnLaunch((MutableBooleanState) this.first, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
