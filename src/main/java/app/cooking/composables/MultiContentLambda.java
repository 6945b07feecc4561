/*
 * Restart lambda serving two composables, selected by the constructor that built it. Kind 0
 * recomposes SeldeNexSection.showSeldeNex with a title and a list, and kind 1 recomposes
 * ProductCardKt.ProductCard with a screen size and a recipe detail. first and second are untyped
 * Objects whose meaning follows kind, and both branches derive the forced flags the same way.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.cart.ui3.ProductCardKt;
import app.recipe.viewdata.RecipeDetailViewData;
import layout.ScreenSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Kind 0: first holds the title String and second holds the List.
     */
    public MultiContentLambda(Modifier modifier, String title, Function0 onClick, List list, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = title;
        this.onClick = onClick;
        this.second = list;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: first holds the ScreenSize and second holds the RecipeDetailViewData.
     */
    public MultiContentLambda(Modifier modifier, ScreenSize screenSize, RecipeDetailViewData recipeDetailViewData, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = screenSize;
        this.second = recipeDetailViewData;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    // kind is fixed by the constructor that was used.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Stored flags 10 become 11 before updateChangedFlags.
                int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 click = this.onClick;
                List list = (List) this.second;
                // The title and list are cast back from Object; only the kind 0 constructor puts a
                // String and a List in those fields.
                SeldeNexSection.showSeldeNex(modifier, (String) this.first, click, list, composer, c);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int c2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Any kind other than 0 reaches this branch, though the constructors only ever set
                // 1 here.
                ProductCardKt.ProductCard(modifier, (ScreenSize) first, (RecipeDetailViewData) second, onClick, composer2, c2);
                return Unit.INSTANCE;
        }
    }
}
