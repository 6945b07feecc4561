/*
 * Callback taking a Composer and an Integer that redraws the recipe builder screen body by passing
 * every captured value to RecipeBuilderScreen.RecipeBuilderScreenContent. It carries the builder
 * view data, the scraped recipe and whether its banner shows, and a three-argument content slot.
 * It also carries handlers for title, servings, ingredients, prep, cook time, save, delete, image
 * change and back. All are final fields set at construction and passed again on each call; only
 * the composer and flags vary.
 */
package app.recipe.builder;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import no.RecipeBuilderViewData;
import no.ScrapedRecipeViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenBodyLambda implements Function2 {
    public ScreenBodyLambda(RecipeBuilderViewData viewData, ScrapedRecipeViewData scrapedRecipe, boolean showScrapeBanner, Function2 onTitleChange, Function0 onBackClick, Function1 onServingsChange, Function3 contentSlot, Function2 onIngredientsChange, Function0 onAddIngredient, Function0 onPrepChange, Function0 onCookTimeClick, Function0 onSaveClick, Function0 onDeleteClick, Function0 onChangeImageClick, int flags, int flags2) {
        this.viewData = viewData;
        this.scrapedRecipe = scrapedRecipe;
        this.showScrapeBanner = showScrapeBanner;
        this.onTitleChange = onTitleChange;
        this.onBackClick = onBackClick;
        this.onServingsChange = onServingsChange;
        this.contentSlot = contentSlot;
        this.onIngredientsChange = onIngredientsChange;
        this.onAddIngredient = onAddIngredient;
        this.onPrepChange = onPrepChange;
        this.onCookTimeClick = onCookTimeClick;
        this.onSaveClick = onSaveClick;
        this.onDeleteClick = onDeleteClick;
        this.onChangeImageClick = onChangeImageClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // Only the first flag word has bit 0 set; flags2 passes through updateChangedFlags as
        // captured, so captured values of 32 and 32 enter as 33 and 32.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags2);
        // Fourteen captured arguments come first, then the composer and both flag words. Many
        // handlers share the Function0 type, so a reordering would still compile but would wire
        // clicks to the wrong action.
        RecipeBuilderScreen.RecipeBuilderScreenContent(viewData, scrapedRecipe, showScrapeBanner, onTitleChange, onBackClick, onServingsChange, contentSlot, onIngredientsChange, onAddIngredient, onPrepChange, onCookTimeClick, onSaveClick, onDeleteClick, onChangeImageClick, composer, updatedFlags, updatedFlags2);

        return Unit.INSTANCE;
    }

    public final RecipeBuilderViewData viewData;
    public final ScrapedRecipeViewData scrapedRecipe;
    public final boolean showScrapeBanner;
    public final Function2 onTitleChange;
    public final Function0 onBackClick;
    public final Function1 onServingsChange;
    public final Function3 contentSlot;
    public final Function2 onIngredientsChange;
    public final Function0 onAddIngredient;
    public final Function0 onPrepChange;
    public final Function0 onCookTimeClick;
    public final Function0 onSaveClick;
    public final Function0 onDeleteClick;
    public final Function0 onChangeImageClick;
    public final int flags;
    public final int flags2;
}
