/*
 * Binds one RecipeCategoryViewData to a one-argument callback, so invoking this no-argument
 * function calls the callback with that item and returns Unit, dropping whatever the callback
 * returned.
 */
package app.recipe.ui5;

import cookbook.view2.CookbookItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeLambdaTask implements Function0 {
    public final Function1 $content;
    public final CookbookItem.RecipeCategoryViewData $resId;

    public InvokeLambdaTask(Function1 function1, CookbookItem.RecipeCategoryViewData recipeCategoryViewData) {
        this.$content = function1;
        this.$resId = recipeCategoryViewData;
    }

    public final Object invoke() {
        this.$content.invoke(this.$resId);
        return Unit.INSTANCE;
    }
}
