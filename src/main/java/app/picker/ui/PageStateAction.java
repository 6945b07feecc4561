/*
 * Restarts the owner's renderRecipeItem with the captured recipe data, position and screen size.
 * It passes along the composer it is given and a changed value derived from the captured flags.
 */
package app.picker.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ScreenSize;
import app.picker.model.RecipeWeekMenuModelViewData;

public final class PageStateAction implements Function2 {
    public final RecipeItemDelegate owner;
    public final RecipeWeekMenuModelViewData page;
    public final int index;
    /**
     * Holds the ScreenSize forwarded to renderRecipeItem.
     */
    public final ScreenSize listener;
    public final int flags;
    public Modifier modifier;

    /**
     * Arguments come as owner, recipe data, index, screen size, flags, and only flags is
     * transformed before forwarding.
     */
    public PageStateAction(RecipeItemDelegate recipeItemDelegate, RecipeWeekMenuModelViewData recipeWeekMenuModelViewData, int i, ScreenSize screenSize, int i2) {
        this.owner = recipeItemDelegate;
        this.page = recipeWeekMenuModelViewData;
        this.index = i;
        this.listener = screenSize;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on so the recipe item recomposes on this restart; index and screen size
        // pass through untouched.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.index;
        ScreenSize screenSize = this.listener;
        owner.renderRecipeItem(page, i, screenSize, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
