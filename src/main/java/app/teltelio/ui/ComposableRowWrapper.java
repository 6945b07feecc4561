/*
 * Calls IngredientRow again with the captured modifier, optional ingredient item and view model,
 * adding the composer passed to invoke. Arguments keep the constructor order, and the mask gets
 * its lowest bit set on each call.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ingredient.selection.IngredientItem;
import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRowWrapper implements Function2 {
    public final Modifier modifier;
    public final IngredientItem.Optional ingredientItem;
    public final TelteLioViewModel viewModel;
    public final int changed;

    public ComposableRowWrapper(Modifier modifier, IngredientItem.Optional ingredientItem, TelteLioViewModel viewModel, int changed) {
        this.modifier = modifier;
        this.ingredientItem = ingredientItem;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // For example, a stored changed of 0b1000 is passed on as 0b1001.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IngredientRow.IngredientRow(this.modifier, this.ingredientItem, this.viewModel, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
