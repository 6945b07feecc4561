/*
 * Three-way Compose restart callback over two untyped values and a changed mask. Type 0 redraws
 * checkout delivery content, type 1 redraws a header from a String and a click callback, and any
 * other type redraws an order item row. The stored values must match the type, or the casts fail.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkout.overview2.DeliveryViewData;
import app.zalvelia.details2.ItemRowKt;
import app.teltelio.ui.TelteLioComposableKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripleInvoker implements Function2 {
    public final Object first;
    public final Object second;
    public final int changed;
    public final int $$type;

    /**
     * The order here is first value, changed mask, type, second value.
     */
    public TripleInvoker(Object obj, int i, int i2, Object obj2) {
        this.$$type = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 0 needs a Modifier and the checkout overview DeliveryViewData.
                DeliveryContent.DeliveryContent((Modifier) this.first, (DeliveryViewData) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Type 1 needs a String and a zero-argument callback.
                TelteLioComposableKt.TelteLioHeader((String) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch needs the order viewdata DeliveryViewData, a different class from
                // the one in type 0, so data meant for one delivery branch fails in the other.
                ItemRowKt.ItemRow((Modifier) this.first, (app.order.viewdata2.DeliveryViewData) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
