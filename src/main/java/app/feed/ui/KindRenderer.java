/*
 * Chooses by kind between drawing a detail header from a FirUsageViewDataExpandable and hosting
 * the recipe builder navigation for a String. The captured $metadata object is the argument in
 * both cases.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirUsageViewDataExpandable;

import recipebuilder.RecipeBuilderNavGraph;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KindRenderer implements Function2 {

    public final Object $metadata;
    public final int $$changed;
    public final int $kind;

    /**
     * Arguments are (metadata, changed, kind). Nothing ties metadata's type to kind, so a mismatch
     * only shows up as a ClassCastException inside invoke.
     */
    public KindRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$metadata = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 0 casts $metadata to FirUsageViewDataExpandable. Any other value casts it to String for the
        // nav host.
        switch (i) {
            case 0:
                DetailSections.headerSection((FirUsageViewDataExpandable) this.$metadata, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                RecipeBuilderNavGraph.RecipeBuilderNavHost((String) this.$metadata, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
