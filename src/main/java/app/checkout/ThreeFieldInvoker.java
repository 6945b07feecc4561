/*
 * Two-way Compose restart callback that stores three untyped values and a changed mask. Type 0
 * redraws a payment method row, and any other type re-runs the observer that fires a callback when
 * scrolling reaches the end of a page. Each value is cast when invoked, so the types stored must
 * match the chosen branch.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.checkout.overview2.ActionComponentViewData;
import app.design.utils.ObserveScrollToPageEndKt;
import app.paging.PagingResult;
import f0.d0_2;
import k0.P_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThreeFieldInvoker implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final int $$type;

    /**
     * The three values come first, then the changed mask, then the type selector.
     */
    public ThreeFieldInvoker(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$$type = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 needs view data, a one-argument callback and a Modifier, in that order.
                PaymentMethodRow.ShowPaymentMethodRow((ActionComponentViewData) this.first, (Function1) this.second, (Modifier) this.third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The first value must pass both casts, to d0_2 and then to P_2. The second value
                // must be an IdleWithData paging state, and the third a zero-argument callback.
                ObserveScrollToPageEndKt.ObserveScrollToPageEnd((P_2) ((d0_2) this.first), (PagingResult.DataState.IdleWithData) this.second, (Function0) this.third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
