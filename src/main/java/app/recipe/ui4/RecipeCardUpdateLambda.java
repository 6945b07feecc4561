/*
 * Replays RecipeVariantComponentsKt.VariantSheet with captured variants view data, an int, a click
 * callback and an image callback, adding the Composer and the stored mask.
 */
package app.recipe.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.recipe.viewdata.RecipeVariantsViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecipeCardUpdateLambda implements Function2 {
    public final RecipeVariantsViewData recipe;
    public final int width;
    public final Function0 onClick;
    public final Function1 onImage;
    public final int flags;

    public RecipeCardUpdateLambda(RecipeVariantsViewData recipe, int width, Function0 onClick, Function1 onImage, int flags) {
        this.recipe = recipe;
        this.width = width;
        this.onClick = onClick;
        this.onImage = onImage;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        // arg is reused to hold three fields in turn; each cast back matches the field's declared
        // type.
        arg = this.recipe;
        RecipeVariantsViewData recipeVariantsViewData = (RecipeVariantsViewData)arg;
        int i = this.width;
        arg = this.onClick;
        Function0 clickHandler = (Function0)arg;
        arg = this.onImage;
        Function1 imageHandler = (Function1)arg;
        int j = this.flags;
        RecipeVariantComponentsKt.VariantSheet(recipeVariantsViewData, i,
                clickHandler, imageHandler, composer,
                RecomposeScopeImplKt.updateChangedFlags(j |= 0x1));
        return Unit.INSTANCE;
    }
}
