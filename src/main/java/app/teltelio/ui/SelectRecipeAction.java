/*
 * Action that starts an ingredient swap for one optional ingredient. It looks up the item's id in
 * the view model's current ingredients state. On a match, it records that id as the selected one
 * and sends a SwapIngredient event carrying the found ingredient and the view model's recipe id.
 */
package app.teltelio.ui;

import app.ingredient.selection.IngredientAction;
import app.ingredient.selection.IngredientItem;
import app.ingredient.selection.IngredientProductModel;
import app.ingredient.selection.TelteLioIngredientsState;
import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectRecipeAction implements Function0 {
    public final TelteLioViewModel viewModel;
    public final IngredientItem.Optional ingredientItem;

    public SelectRecipeAction(TelteLioViewModel viewModel, IngredientItem.Optional ingredientItem) {
        this.viewModel = viewModel;
        this.ingredientItem = ingredientItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long id = this.ingredientItem.id;
        TelteLioViewModel telteLioViewModel = this.viewModel;
        // The state is read at click time, not when the action was built.
        IngredientProductModel ingredientProductModelFindIngredientById = ((TelteLioIngredientsState) telteLioViewModel.ingredientsState.getValue()).findIngredientById(id);
        // When the id is not in the current state, nothing is recorded or sent and the action just
        // returns Unit.
        if (ingredientProductModelFindIngredientById != null) {
            telteLioViewModel.selectedIngredientId = id;
            telteLioViewModel.events.send(new IngredientAction.SwapIngredient(ingredientProductModelFindIngredientById.ingredient, telteLioViewModel.recipeId, null));
        }
        return Unit.INSTANCE;
    }
}
