/*
 * Callback taking a Composer and an Integer that redraws the ingredient list layout by passing
 * every captured value to IngredientList.IngredientListLayout. The captured values are the two
 * modifiers, the dimensions, the builder view data, the toolbar and scroll state, and the back and
 * navigate handlers. All are final fields set at construction, so each invocation passes the same
 * inputs and only the composer and recomputed flags change.
 */
package app.recipe.builder;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.scroll.ScrollPosition;
import no.RecipeBuilderViewData;
import app.ui.components.CollapsibleToolbarState;
import app.ui.theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormLambda implements Function2 {
    public FormLambda(Modifier modifier, Dimens dimens, RecipeBuilderViewData viewData, Modifier headerModifier, CollapsibleToolbarState toolbarState, ScrollPosition listState, Function0 onBackClick, Function1 onNavigate, int flags) {
        this.modifier = modifier;
        this.dimens = dimens;
        this.viewData = viewData;
        this.headerModifier = headerModifier;
        this.toolbarState = toolbarState;
        this.listState = listState;
        this.onBackClick = onBackClick;
        this.onNavigate = onNavigate;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        // Bit 0 is set before updateChangedFlags, so captured flags of 16 enter as 17. The Integer
        // argument is only dereferenced by getClass.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onBackClick = this.onBackClick;
        Function1 onNavigate = this.onNavigate;

        // Two Modifier parameters sit at different positions, modifier first and headerModifier
        // fourth; swapping them would still compile.
        IngredientList.IngredientListLayout(modifier, dimens, viewData, headerModifier, toolbarState, listState, onBackClick, onNavigate, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final Dimens dimens;
    public final RecipeBuilderViewData viewData;
    public final Modifier headerModifier;
    public final CollapsibleToolbarState toolbarState;
    public final ScrollPosition listState;
    public final Function0 onBackClick;
    public final Function1 onNavigate;
    public final int flags;
}
