/*
 * Click action that records a product click for a mandatory ingredient. It finds the first
 * position in the current ingredients list whose ingredient id equals the item's id. It then
 * reports that position and the linked product under the shoppable_recipe label.
 */
package app.teltelio.ui;

import java.util.Iterator;
import java.util.List;

import app.checkout7.Product2;
import app.ingredient.selection.IngredientItem;
import app.ingredient.selection.IngredientProductModel;
import app.ingredient.selection.TelteLioIngredientsState;
import app.swipe.ItemRelativePosition;
import teltelio.TelteLioViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShoppableRecipeTracker implements Function0 {
    public final TelteLioViewModel viewModel;
    public final IngredientItem.Mandatory ingredientItem;

    public ShoppableRecipeTracker(TelteLioViewModel viewModel, IngredientItem.Mandatory ingredientItem) {
        this.viewModel = viewModel;
        this.ingredientItem = ingredientItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long id = this.ingredientItem.id;
        TelteLioViewModel telteLioViewModel = this.viewModel;
        List<IngredientProductModel> ingredients = ((TelteLioIngredientsState) telteLioViewModel.ingredientsState.getValue()).ingredients;
        Iterator<IngredientProductModel> iterator = ingredients.iterator();
        // Positions count from 0; searching [7, 3, 9] for 3 stops with index 1.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // No match, including an empty list, leaves index at -1, and nothing is tracked.
                index = -1;
                break;
            }
            Long ingredientId = iterator.next().ingredient.id;
            // Ingredients with a null id never match but are still counted, so index stays aligned
            // with the list.
            if (ingredientId != null && ingredientId.longValue() == id) {
                break;
            }
            index++;
        }
        if (index != -1) {
            Product2 product = ingredients.get(index).product;
            // A matched ingredient without a product is not tracked.
            if (product != null) {
                telteLioViewModel.productTracker.trackProductClick(new ItemRelativePosition(index, null), "shoppable_recipe", product, null);
            }
        }
        return Unit.INSTANCE;
    }
}
