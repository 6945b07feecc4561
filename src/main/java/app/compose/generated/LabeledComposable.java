/*
 * Captures a label string and replays showTitle with it, passing the composer from the call and
 * the stored change bits with bit 0 set.
 */
package app.compose.generated;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledComposable implements Function2 {

    public final int changedBits;

    public final String label;

    public LabeledComposable(String label, int changedBits) {
        this.label = label;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        // The int argument is only null-checked by the following getClass call; a null throws
        // NullPointerException before showTitle runs.
        Composer composer1 = (Composer) composer;
        ((Integer) o).getClass();
        int changed = changedBits | 1;
        ReviewPanelsKt.showTitle(label, composer1, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
