/*
 * Binds a recipe variant to a one-argument listener: invoke passes the stored recipe to it,
 * discards the listener's return value and yields Unit.
 */
package app.recipe.ui4;

import app.recipe.viewdata.RecipeVariantViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecipeClickAction implements Function0 {
    public final Function1 listener;
    public final RecipeVariantViewData recipe;

    public RecipeClickAction(Function1 listener, RecipeVariantViewData recipe) {
        this.listener = listener;
        this.recipe = recipe;
    }
    @Override
    public final Object invoke() {
        listener.invoke(recipe);
        return Unit.INSTANCE;
    }
}
