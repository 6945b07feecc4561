/*
 * Captures a label string and error flag so the Compose runtime can run ActionCardKt.WeightedLabel
 * again when invoke is called.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelperLambda implements Function2 {
    public final boolean $error;
    public final String $text;
    public final int $$changed;

    public HelperLambda(int changed, String text, boolean error) {
        this.$text = text;
        this.$error = error;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // WeightedLabel takes the flags first and the composer second, unlike the field order
        // here.
        ActionCardKt.WeightedLabel(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$text, this.$error);
        return Unit.INSTANCE;
    }
}
