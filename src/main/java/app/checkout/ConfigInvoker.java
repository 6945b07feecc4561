/*
 * Compose restart callback that renders CouponSection again with the same modifier, coupon data,
 * click and change callbacks it captured. Compose invokes it with a Composer and an Integer; the
 * Integer is only unboxed, so a null there throws.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.CouponViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigInvoker implements Function2 {
    public final Function0 onClick;
    public final CouponViewData config;
    public final Function1 onChange;
    public final int $changed;
    public final Modifier modifier;

    public ConfigInvoker(Modifier modifier, CouponViewData config, Function0 onClick, Function1 onChange, int i) {
        this.modifier = modifier;
        this.config = config;
        this.onClick = onClick;
        this.onChange = onChange;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of the stored mask marks the call as forced; for example, 2 becomes 3
        // before updateChangedFlags adjusts it.
        CouponSection.render(this.modifier, this.config, this.onClick, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
