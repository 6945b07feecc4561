/*
 * Reports a shown recipe by calling the owner's onRecipeShown with the page's recipe and the
 * captured position, then returns Unit.
 */
package app.picker.ui;

import app.picker.model.RecipeWeekMenuModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageActionInvoker implements Function0 {
    public final RecipeItemDelegate owner;
    public final RecipeWeekMenuModelViewData page;
    public final int index;

    public PageActionInvoker(RecipeItemDelegate recipeItemDelegate, RecipeWeekMenuModelViewData recipeWeekMenuModelViewData, int i) {
        this.owner = recipeItemDelegate;
        this.page = recipeWeekMenuModelViewData;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // The recipe is read from page when invoked, not at construction, and a null owner or page
        // fails only at this point.
        this.owner.onRecipeShown.invoke(this.page.recipe, this.index);
        return Unit.INSTANCE;
    }
}
