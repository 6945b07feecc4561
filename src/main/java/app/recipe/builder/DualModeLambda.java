/*
 * Callback taking a Composer and an Integer that serves two screens, chosen by which constructor
 * built it. The first constructor sets mode 1 and draws
 * RecipeCategorySection.RecipeCategoryContent. The second sets mode 0 and draws
 * RecipeBuilderNavigation.RecipeBuilderScreenNavigation. Both store their two differing arguments
 * in the untyped fields first and second, and invoke casts them back according to mode, so a mode
 * and its field contents must be set together.
 */
package app.recipe.builder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.drawer.BottomDrawerState;
import app.recipe.ui5.RecipeCategorySection;
import cookbook.view2.CookbookItem.RecipeCategoryViewData;
import recipebuilder.RecipeBuilderViewModel;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualModeLambda implements Function2 {
    public DualModeLambda(Modifier first, RecipeCategoryViewData second, Function1 callback, int flags) {
        this.mode = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The parameter order differs from the other constructor: the callback comes first here.
     */
    public DualModeLambda(Function1 callback, RecipeBuilderViewModel first, BottomDrawerState second, int flags) {
        this.mode = 0;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        Composer composer = (Composer) p1;
        Integer integer = (Integer)p2;
        switch (mode) {
            case 1:
                {
                    integer.getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    RecipeCategoryViewData viewData = (RecipeCategoryViewData) this.second;
                    Function1 callback = this.callback;
                    RecipeCategorySection.RecipeCategoryContent((Modifier) first, viewData, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.intValue();

                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    RecipeBuilderNavigation.RecipeBuilderScreenNavigation(this.callback, (RecipeBuilderViewModel) first, (BottomDrawerState) second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public final int mode;
    /**
     * Holds a Modifier in mode 1 and a RecipeBuilderViewModel in mode 0; second likewise holds
     * RecipeCategoryViewData or BottomDrawerState.
     */
    public final Object first;
    public final Object second;
    public final Function1 callback;
    public final int flags;
}
