/*
 * Compose restart callback that calls showIcon again with only a Composer and the stored changed
 * mask, forcing bit 0.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagInvoker implements Function2 {
    public final int changed;

    public FlagInvoker(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        PaymentMethodComposablesKt.showIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
