/*
 * Callback taking a Composer and an Integer that draws one of two things, picked by kind. Kind 0
 * draws ResultButtons.showResultButtons; any other kind draws CookbookOverviewScreen.ErrorState.
 */
package app.recipe.builder;

import app.action.ActionCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.cookbook.overview.CookbookOverviewScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public ComposeLambda(ActionCallback callback, int flags, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;

        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // The stored ActionCallback is cast to Function1 here and to Function0 in the
                // other branch, so it must implement the interface its kind needs or invoke throws
                // ClassCastException. This call takes the flags before the composer.
                ResultButtons.showResultButtons(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer, (Function1)callback);
                return Unit.INSTANCE;
            default:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CookbookOverviewScreen.ErrorState((Function0)callback, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final ActionCallback callback;
    public final int flags;
}
