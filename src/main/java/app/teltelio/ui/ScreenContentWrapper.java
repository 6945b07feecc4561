/*
 * Function2 that calls one of two composables again, chosen by kind, passing the captured action
 * and the changed mask with its lowest bit set. With 0, argument is a Modifier for ScreenContent;
 * with any other kind, it is a RecentlyShoppedViewData for ItemRow.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.recipe.ui5.ItemListKt;
import cookbook.view2.CookbookItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
    public final Object argument;
    public final Function0 action;
    public final int changed;
    public final int kind;

    /**
     * The constructor takes kind last, though it decides how argument is cast.
     */
    public ScreenContentWrapper(Object argument, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                ((Integer) flags).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // ScreenContent takes flags and composer first, while ItemRow below takes them
                // last.
                RecipeDetailsScreenKt.ScreenContent(changedFlags, (Composer) composer, (Modifier) this.argument, this.action);
                return Unit.INSTANCE;
            default:
                ((Integer) flags).intValue();
                int itemChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemListKt.ItemRow((CookbookItem.RecentlyShoppedViewData) this.argument, this.action, (Composer) composer, itemChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
