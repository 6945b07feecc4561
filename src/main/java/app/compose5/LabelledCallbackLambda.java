/*
 * Draws EditGoalButtonContent again from a captured label, change callback, flag word and defaults
 * value, then returns Unit.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelledCallbackLambda implements Function2 {
    public final String label;
    public final Function1 onChange;
    public final int changed;
    public final int defaults;

    public LabelledCallbackLambda(String label, Function1 onChange, int changed, int defaults) {
        this.label = label;
        this.changed = changed;
        this.onChange = onChange;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming flags argument is unboxed and dropped. Bit 0 is ORed into the captured
        // value instead, which updateChangedFlags then adjusts.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults is passed on unchanged after the flags, so every call uses the value fixed at
        // construction.
        EditGoalButtonKt.EditGoalButtonContent(this.label, this.onChange, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
