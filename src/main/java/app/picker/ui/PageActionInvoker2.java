/*
 * Calls the owner's onRecipeShown with the captured page's recipe and index, then returns Unit,
 * the same behavior as PageActionInvoker.
 */
package app.picker.ui;

import app.picker.model.RecipeWeekMenuModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageActionInvoker2 implements Function0 {
    public final RecipeItemDelegate owner;
    public final RecipeWeekMenuModelViewData page;
    public final int index;

    public PageActionInvoker2(RecipeItemDelegate recipeItemDelegate, RecipeWeekMenuModelViewData recipeWeekMenuModelViewData, int i) {
        this.owner = recipeItemDelegate;
        this.page = recipeWeekMenuModelViewData;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Owner and page are dereferenced only here, so a null in either surfaces as a
        // NullPointerException on invocation rather than construction.
        this.owner.onRecipeShown.invoke(this.page.recipe, this.index);
        return Unit.INSTANCE;
    }
}
