/*
 * Restart lambda that recomposes one of three composables, chosen by kind: a recipe card, an
 * overflow bottom sheet or an entry-point item card. The untyped first, second and callback fields
 * are cast per branch, so the values given to the constructor must match the kind. Each branch
 * forces bit 0 of changedFlags through updateChangedFlags.
 */
package app.cooking.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.quatetec.ui.ListItemCard;
import app.entrypoint.EntryPointViewData;
import app.recipe2.RecipeModelViewData;
import app.compose.screens2.ScreenComponents;
import app.compose.screens2.ViewState;
import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchingContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function callback;
    public final int changedFlags;

    /**
     * Kind is not checked: 0 and 1 pick their branches, and every other value falls to the
     * item-card branch.
     */
    public SwitchingContentLambda(int changedFlags, int kind, Function callback, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    // kind selects which composable is recomposed.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Kind 0 expects first as a Modifier, second as a RecipeModelViewData and callback
                // as a Function1.
                RecipeModelViewData data = (RecipeModelViewData) second;
                Function1 onSelect = (Function1) callback;
                RecipeCard.recipeCard(c, composer, data, (Modifier) first, onSelect);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int c2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Kind 1 expects first as a ShowOverflowMenuActions, second as a Function0 and
                // callback as a Function1.
                ScreenComponents.OverflowBottomSheet((ViewState.ShowOverflowMenuActions) first, (Function0) second, (Function1) callback, composer2, c2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int c3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The default branch expects first as a Modifier, second as an EntryPointViewData
                // and callback as a Function0. The flags are passed first; for example, stored 2
                // becomes updateChangedFlags(3).
                EntryPointViewData data2 = (EntryPointViewData) second;
                Function0 onClick = (Function0) callback;
                ListItemCard.ItemCard(c3, composer3, data2, (Modifier) first, onClick);
                return Unit.INSTANCE;
        }
    }
}
