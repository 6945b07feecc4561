/*
 * Four-way renderer over one captured result: grouped icon lists, an empty state, an address
 * section or a product price, picked by kind. Each branch gets the stored mask with bit 0 set
 * through updateChangedFlags.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.address.ui.AddressViewsKt;
import app.feed.ui2.StatusSections;
import material.Placeholder;
import app.compose.renderers.PriceComponents;
import app.slots2.Slot2;
import app.label.text.UiText;
import app.fir.viewdata.FirIconListViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiStepRenderer implements Function2 {

    public final int $$changed;
    public final Object $result;
    public final int $kind;

    // empty-state variant; its branch does not read the payload
    public MultiStepRenderer(int i) {
        this.$kind = 1;
        this.$result = Placeholder.INSTANCE;
        this.$$changed = i;
    }

    /**
     * General form, with arguments (result, changed, kind). Passing kind 1 here also reaches the
     * empty state and ignores result.
     */
    public MultiStepRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$result = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                GroupedListKt.renderGroups((FirIconListViewDataExpandable) this.$result, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                // Unlike the other branches, ShowEmptyState takes the mask before the Composer.
                StatusSections.ShowEmptyState(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer);
                break;
            case 2:
                AddressViewsKt.AddressSection((UiText) this.$result, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Kinds 3 and up, and negative kinds, all expect a Slot2.Price.
            default:
                PriceComponents.ProductPriceContent((Slot2.Price) this.$result, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
