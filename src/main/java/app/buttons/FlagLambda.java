/*
 * Restarts SegmentedToggle.renderToggleOption for one option, replaying the captured index and
 * boolean and rebuilding the changed flags with bit 0 set. The Integer argument is only unboxed.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final int index;

    /**
     * Constructor order differs from the call order: the second int is the changed bitmask, not a
     * value for the toggle, and the boolean comes last.
     */
    public FlagLambda(int i, int i2, boolean z) {
        this.index = i;
        this.flag = z;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SegmentedToggle.renderToggleOption(this.index, this.flag, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
