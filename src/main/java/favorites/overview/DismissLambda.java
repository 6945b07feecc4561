/*
 * Restarts FavoriteListsOverviewScreen with a view model, two Function1 callbacks, a Function0 and
 * a Modifier, all captured at construction. invoke first computes the flags by setting bit 0 of
 * $changed and passing the result through updateChangedFlags. It then forwards the fields in
 * constructor order, with the Composer inserted before the flags. The second invoke argument is
 * never read.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.favorites.overview.FavoriteOverviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DismissLambda implements Function2 {
    public final int $changed;
    public final Function1 $onAction;
    /**
     * Holds the Modifier, forwarded last before the composer.
     */
    public final Modifier $onActivated;
    /**
     * Holds the FavoriteOverviewViewModel, which goes first to the screen regardless of the field
     * name.
     */
    public final FavoriteOverviewViewModel $onClose;
    public final Function1 $onDismiss;
    public final Function0 $onSubmit;

    public DismissLambda(FavoriteOverviewViewModel favoriteOverviewViewModel, Function1 onAction, Function1 onDismiss, Function0 onSubmit, Modifier modifier, int changed) {
        this.$onClose = favoriteOverviewViewModel;
        this.$onAction = onAction;
        this.$onDismiss = onDismiss;
        this.$onSubmit = onSubmit;
        this.$onActivated = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function0 function0 = this.$onSubmit;
        Modifier modifier = this.$onActivated;
        FavoriteListsOverviewScreenKt.FavoriteListsOverviewScreen(this.$onClose, this.$onAction, this.$onDismiss, function0, modifier, (Composer) rawComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
