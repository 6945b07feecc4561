/*
 * Replays the amount item composable with a stored modifier, label and amount when invoked with a
 * Composer. It forwards the stored changed mask with its lowest bit set, after updateChangedFlags.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledComposeInvoker implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final double amount;
    public final int changed;

    public LabeledComposeInvoker(Modifier modifier, String str, double d, int i) {
        this.modifier = modifier;
        this.label = str;
        this.amount = d;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument above is only null-checked through getClass; its value plays no
        // part in the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PremiumPromotionViewsKt.showAmountItem(this.modifier, this.label, this.amount, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
