/*
 * Deferred action whose kind picks one of two behaviours on the stored target and payload. Kind 0
 * reports a compact basket card's checkbox state through the adapter delegate's onChecked
 * callback; any other kind passes a recipe model to a one-argument function held in target.
 */
package app.mylist.basket;

import app.model.basket.CompactProductCardViewData;
import app.model.basket.ProductCardViewData;

import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate;

public final class BasketProductAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public BasketProductAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The payload must be a CompactProductCardViewData and the target a
                // BasketProductCardAdapterDelegate, or the casts throw ClassCastException.
                ProductCardViewData item = (ProductCardViewData) payload;
                ((BasketProductCardAdapterDelegate) target).onChecked.invoke(
                        ((CompactProductCardViewData) item).getOriginalProduct(),
                        ((CompactProductCardViewData) item).checkBoxViewData.isChecked);
                return Unit.INSTANCE;
            }
            default: {
                // Here target must be a Function1 and payload a RecipeModelViewData.
                RecipeModelViewData model = (RecipeModelViewData) payload;
                ((Function1) target).invoke(model);
                return Unit.INSTANCE;
            }
        }
    }
}
