/*
 * Replays one of two app-bar composables with a stored modifier, two click callbacks and a changed
 * mask. The constructor used picks the target: modifier-first construction sets kind 0 for the
 * stamps action bar, and callbacks-first construction sets kind 1 for the favorite-lists app bar.
 * Both branches pass the mask with its lowest bit set through updateChangedFlags, then the
 * Composer, the modifier and the two callbacks in that order.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import favorites.overview.FavoriteListsOverviewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDualInvoker implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changed;

    public ComposeDualInvoker(Modifier modifier, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer integer = (Integer) obj2;
        switch (i) {
            case 0:
                integer.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StampsScreenKt.StampsActionBar(updateChangedFlags, composer, this.modifier, this.primaryAction, this.secondaryAction);
                return Unit.INSTANCE;
            // Reached only by kind 1; the Integer is null-checked through getClass rather than
            // unboxed, with the same effect on null.
            default:
                integer.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = this.secondaryAction;
                FavoriteListsOverviewScreenKt.FavoriteListsAppBar(updateChangedFlags2, composer, this.modifier, this.primaryAction, function0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the other constructor in a different parameter order; only that order tells
     * the two kinds apart.
     */
    public ComposeDualInvoker(Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.kind = 1;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.modifier = modifier;
        this.changed = i;
    }
}
