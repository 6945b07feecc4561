/*
 * Replays one of three composables from three stored objects, chosen by kind, on the Composer
 * passed to invoke. Kind 0 draws TwoLineText, kind 1 RecipeFooter, and any other value ErrorState.
 * Each branch casts first, second and third to the types it needs and sets the lowest bit of
 * changed before updateChangedFlags.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.campaign3.StampsScreenKt;
import app.label.text.UiText;
import app.picker.model.NutritionTagCollectionViewData;
import app.recipe.ui.RecipeComposablesKt;
import app.recipe2.RecipeModelViewData;
import evteTro.presenter.ProgressIndicatorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public ScreenLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) p1;
                ((Integer) p2).getClass();
                // TwoLineText takes the mask and Composer first, then third as the Modifier, then
                // the two UiText values first and second.
                ForecastSectionKt.TwoLineText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (Modifier) this.third, (UiText) this.first, (UiText) this.second);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here third is a Function1, passed after the recipe and nutrition view data.
                RecipeComposablesKt.RecipeFooter((RecipeModelViewData) this.first, (NutritionTagCollectionViewData) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Both second and third are Function0 callbacks in this branch, and first is the
                // ProgressIndicatorState.
                StampsScreenKt.ErrorState((ProgressIndicatorState) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
