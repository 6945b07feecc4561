/*
 * Restarts a GarleTroToolbarComponents overload taking a TextState and a color, with the changed
 * flags rebuilt through updateChangedFlags with bit 0 set. The Integer argument is unboxed and
 * discarded.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.design.utils.TextState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry that re-invokes GarleTroToolbar with the captured state and color.
 */
public final class StateLambda implements Function2 {
    /**
     * Compose color in its packed long form, forwarded as is without conversion to a Color object.
     */
    public final long color;
    public final TextState state;
    public final int changed;

    /**
     * Constructor order (state, color, changed) matches the order of the call made in invoke.
     */
    public StateLambda(TextState textState, long j, int i) {
        this.state = textState;
        this.color = j;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GarleTroToolbarComponents.GarleTroToolbar(this.state, this.color, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
