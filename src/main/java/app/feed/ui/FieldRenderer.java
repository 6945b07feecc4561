/*
 * Re-runs LabelText.renderLabel for one captured FirExtraExpandableInfoViewData, supplying the
 * Composer from invoke's first argument and the stored mask with bit 0 set.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirExtraExpandableInfoViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FieldRenderer implements Function2 {

    public final FirExtraExpandableInfoViewData $item;
    public final int $$changed;

    public FieldRenderer(FirExtraExpandableInfoViewData extraExpandableInfoViewData, int i) {
        this.$item = extraExpandableInfoViewData;
        this.$$changed = i;
    }

    /**
     * A second argument that is not a Number throws ClassCastException before rendering starts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        LabelText.renderLabel(this.$item, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
