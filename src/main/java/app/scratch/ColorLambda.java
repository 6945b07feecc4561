/*
 * Captures a label resource id and a click callback so ActionButtonKt.ActionButton can be called
 * later with the Composer passed to invoke; the Integer second argument is unboxed and unused.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorLambda implements Function2 {
    public final int labelRes;
    public final Function0 onClick;
    public final int changed;

    /**
     * The constructor takes changed before onClick, unlike the field order and the ActionButton
     * argument order, so callers must pass them in this sequence.
     */
    public ColorLambda(int labelRes, int changed, Function0 onClick) {
        this.labelRes = labelRes;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // changed is ORed with 1 and then converted by RecomposeScopeImplKt.updateChangedFlags.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ActionButtonKt.ActionButton(labelRes, onClick, composer, i);
        return Unit.INSTANCE;
    }
}
