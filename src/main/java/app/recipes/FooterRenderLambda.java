/*
 * Replays RecipeItem.renderRecipe for one recipe at a fixed index and screen size. invoke supplies
 * the Composer and passes flags, with its lowest bit set, through updateChangedFlags.
 */
package app.recipes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.recipe2.RecipeModelViewData;
import app.windowsize.ScreenSize;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FooterRenderLambda implements Function2 {
    public Modifier modifier;
    public final RecipeItem holder;
    public final RecipeModelViewData params;
    public final int index;
    public final ScreenSize content;
    public final int flags;

    public FooterRenderLambda(RecipeItem holder, RecipeModelViewData params, int index, ScreenSize content, int i) {
        this.holder = holder;
        this.params = params;
        this.index = index;
        this.content = content;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The casts on params and content match the declared field types and cannot fail. index is
        // fixed at construction, so every replay renders the same position.
        this.holder.renderRecipe((RecipeModelViewData) this.params, this.index, (ScreenSize) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
