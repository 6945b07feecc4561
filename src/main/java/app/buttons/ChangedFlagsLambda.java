/*
 * Restarts Caption.renderCaption when its recompose scope re-runs, passing the stored changed
 * flags through updateChangedFlags with bit 0 set. The Integer argument is only unboxed.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsLambda implements Function2 {
    /**
     * Flags from the first call, kept as given and re-derived on every invoke rather than updated
     * in place.
     */
    public final int changed;

    public ChangedFlagsLambda(int i) {
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Caption.renderCaption(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
