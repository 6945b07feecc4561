/*
 * Deferred action whose target and argument types depend on kind. With 0, target is the view model
 * and argument is a mandatory ingredient; with any other kind, target is a one-argument callback
 * and argument is TaxonomyFilterViewData.
 */
package app.teltelio.ui;

import app.ingredient.selection.IngredientItem;
import teltelio.TelteLioViewModel;
import shop.viewdata.TaxonomyFilterViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredViewModelAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredViewModelAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Pairing a kind with objects of the wrong types fails with ClassCastException at
            // these casts.
            case 0:
                long id = ((IngredientItem.Mandatory) this.argument).id;
                ((TelteLioViewModel) this.target).changeIngredientQuantity(id, false);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((TaxonomyFilterViewData) this.argument);
                return Unit.INSTANCE;
        }
    }
}
