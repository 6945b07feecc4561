/*
 * Function0 that defers a call to a Function3, supplying the stored title and recipe plus a fixed
 * 0 as the third argument, and returns Unit.
 */
package app.cooking.composables;

import kotlin.jvm.functions.Function3;
import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedCallback implements Function0 {
    public final Function3 content;
    public final String title;
    public final RecipeModelViewData recipe;

    public DelayedCallback(Function3 content, String title, RecipeModelViewData recipe) {
        this.content = content;
        this.title = title;
        this.recipe = recipe;
    }

    @Override
    public final Object invoke() {
        // The 0 is boxed to an Integer because Function3.invoke takes Objects.
        this.content.invoke(this.title, this.recipe, 0);
        return Unit.INSTANCE;
    }
}
