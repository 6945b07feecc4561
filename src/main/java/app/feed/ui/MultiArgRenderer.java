/*
 * Holds three untyped values and a kind. On invoke it casts the values to the parameter types of
 * one of two composables: a clickable climate item or a dietary tag row.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import lane.item.LaneLabel;
import app.picker.model.NutritionTagCollectionViewData;
import app.recipe.ui.RecipeComposablesKt;
import app.fir.viewdata.FirClimateViewDataExpandable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiArgRenderer implements Function2 {

    /**
     * The three object fields have no fixed meaning; what each one holds depends on kind, as the
     * two branches in invoke show.
     */
    public final Object $state;
    public final int $$changed;
    public final Object $callback;
    public final Object $modifier;
    public final int $kind;

    public MultiArgRenderer(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$kind = i2;
        this.$state = obj;
        this.$callback = obj2;
        this.$modifier = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            // Kind 0 reads $state as Modifier, $callback as FirClimateViewDataExpandable and
            // $modifier as Function1, in that argument order.
            case 0:
                ClickableItem.renderClickableItem((Modifier) this.$state, (FirClimateViewDataExpandable) this.$callback, (Function1) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Any other kind reads $state as LaneLabel, $callback as List and $modifier as
            // NutritionTagCollectionViewData.
            default:
                RecipeComposablesKt.DietaryTags((LaneLabel) this.$state, (List) this.$callback, (NutritionTagCollectionViewData) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
