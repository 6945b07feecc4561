/*
 * Two-way renderer: one captured payload and a kind fixed at construction decide which composable
 * invoke calls. The captured change mask, with bit 0 set, goes to whichever composable runs.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.recipe.ui.RecipeComposablesKt;
import app.recipe2.RecipeModelViewData;
import app.fir.viewdata.FirContactsViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentRenderer implements Function2 {

    public final int $$changed;
    public final Object $item;
    public final int $kind;

    /**
     * Arguments come as payload, mask, kind. Kind is stored first, but all three fields are final,
     * so order only matters to callers, who must not swap the two ints.
     */
    public ComponentRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$item = obj;
        this.$$changed = i;
    }

    /**
     * The payload is cast at call time, so a payload that does not match the kind fails with
     * ClassCastException on invoke, not at construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 0 renders a subtitle from FirContactsViewDataExpandable. Any other value renders
        // RecipeStats and requires RecipeModelViewData.
        switch (i) {
            case 0:
                SubtitleText.renderSubtitle((FirContactsViewDataExpandable) this.$item, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                RecipeComposablesKt.RecipeStats((RecipeModelViewData) this.$item, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
