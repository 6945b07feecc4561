/*
 * Calls MandatoryIngredientItem again with the saved modifier, enabled flag, mandatory ingredient
 * item and view model, adding the composer supplied to invoke.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ingredient.selection.IngredientItem;
import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final IngredientItem.Mandatory ingredientItem;
    public final TelteLioViewModel viewModel;
    public final int changed;

    /**
     * Parameter order matches both the field order and the MandatoryIngredientItem call, with
     * changed last.
     */
    public SectionWrapper(Modifier modifier, boolean enabled, IngredientItem.Mandatory ingredientItem, TelteLioViewModel viewModel, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.ingredientItem = ingredientItem;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Forces recomposition by setting bit 1 of changed; for example, 0b100 becomes 0b101
        // before RecomposeScopeImplKt.updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // enabled and the item are passed through as they are; this wrapper checks neither.
        TelteLioComposableKt.MandatoryIngredientItem(this.modifier, this.enabled, this.ingredientItem, this.viewModel, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
