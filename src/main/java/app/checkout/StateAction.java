/*
 * A no-argument action with four behaviours selected by kind. Three of them pass a value derived
 * from arg to a Function1 in target: a payment status, recipe view data, or a top-bar icon click
 * event wrapping a TopBarActionViewData. The default case instead works on a TelteLioViewModel and
 * swaps a mandatory ingredient for its product. All cases return Unit.
 */
package app.checkout;

import app.analytics.events.ProductEvent;
import app.checkout.overview2.ContentState;
import app.checkout.overview2.OrderOverviewViewData;
import app.ingredient.selection.IngredientAction;
import app.ingredient.selection.IngredientItem;
import app.ingredient.selection.IngredientProductModel;
import app.ingredient.selection.TelteLioIngredientsState;
import app.checkout7.Product2;
import app.recipe2.RecipeModelViewData;
import app.topbar.TopBarActionViewData;
import teltelio.TelteLioViewModel;
import ui.event.NavigationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public StateAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(((ContentState.ShowAuthorization) ((OrderOverviewViewData) this.arg).contentState).paymentStatus);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke((RecipeModelViewData) this.arg);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke(new NavigationEvent.TopAppBarIconClickedEvent((TopBarActionViewData) this.arg));
                return Unit.INSTANCE;
            default:
                long j = ((IngredientItem.Mandatory) this.arg).ingredientId;
                TelteLioViewModel telteLioViewModel = (TelteLioViewModel) this.target;
                // Looks the id up in the current ingredients state snapshot. An id that is not
                // found makes the whole case a no-op, with no tracking and no emission.
                IngredientProductModel findIngredientById = ((TelteLioIngredientsState) telteLioViewModel.ingredientsState.getValue()).findIngredientById(j);
                if (findIngredientById != null) {
                    Product2 product2 = findIngredientById.product;
                    // A null product still produces an event, with a null productId.
                    ProductEvent productEvent = new ProductEvent(product2 != null ? product2.productId : null);
                    telteLioViewModel.eventTracker.track(productEvent);
                    telteLioViewModel.lastAddedRecipeId = j;
                    IngredientAction.SwapIngredient swapIngredient = new IngredientAction.SwapIngredient(findIngredientById.ingredient, telteLioViewModel.recipeId, product2);
                    // The SwapIngredient carries the found ingredient, the view model's recipeId
                    // and the possibly null product.
                    telteLioViewModel.uiStateFlowSource.emit(swapIngredient);
                }
                return Unit.INSTANCE;
        }
    }
}
