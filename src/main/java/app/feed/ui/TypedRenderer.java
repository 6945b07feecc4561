/*
 * Renders one captured value as ingredient labels, an address text line or a price with
 * placeholder. It picks the composable by kind and passes the stored mask with bit 0 set.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.address.ui.AddressViewsKt;
import app.compose.renderers.PriceComponents;
import app.fir.viewdata.FirIngredientsViewDataExpandable;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypedRenderer implements Function2 {

    public final Object $data;
    public final int $$changed;
    public final int $kind;

    public TypedRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$data = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                LabelledListKt.renderLabels((FirIngredientsViewDataExpandable) this.$data, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                // Kind 1 expects a plain String for the address line.
                AddressViewsKt.AddressTextLine((String) this.$data, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Kind 2 and every other value outside 0 and 1 expect a BigDecimal; kind 5, for
            // example, still renders a price.
            default:
                PriceComponents.PriceWithPlaceholder((BigDecimal) this.$data, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
