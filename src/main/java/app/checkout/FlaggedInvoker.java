/*
 * Compose restart callback that redraws a single payment method from the stored modifier, option
 * data and selected flag.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkout.overview2.ActionComponentViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlaggedInvoker implements Function2 {
    public final Modifier modifier;
    public final ActionComponentViewData paymentOption;
    public final int changed;
    public final int defaults;
    public final boolean selected;

    /**
     * The boolean is the selected flag, the first int is the changed mask and the second is the
     * defaults mask.
     */
    public FlaggedInvoker(Modifier modifier, ActionComponentViewData paymentOption, boolean z, int i, int i2) {
        this.modifier = modifier;
        this.paymentOption = paymentOption;
        this.selected = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask gets bit 0 set and goes through updateChangedFlags. The defaults
        // mask is passed through unchanged, so a stored defaults of 6 arrives as 6.
        PaymentMethodComposablesKt.showPaymentMethod(this.modifier, this.paymentOption, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
