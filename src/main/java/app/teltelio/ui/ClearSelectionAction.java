/*
 * Click action that deselects one mandatory ingredient. It reads the item's id, passes it with
 * false to the view model to update the selection, and then passes the same id and false to record
 * the toggle, in that order.
 */
package app.teltelio.ui;

import app.ingredient.selection.IngredientItem;
import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearSelectionAction implements Function0 {
    public final TelteLioViewModel viewModel;
    public final IngredientItem.Mandatory ingredientItem;

    public ClearSelectionAction(TelteLioViewModel viewModel, IngredientItem.Mandatory ingredientItem) {
        this.viewModel = viewModel;
        this.ingredientItem = ingredientItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long id = this.ingredientItem.id;
        TelteLioViewModel telteLioViewModel = this.viewModel;
        telteLioViewModel.setIngredientSelected(id, false);
        telteLioViewModel.trackIngredientToggle(id, false);
        return Unit.INSTANCE;
    }
}
