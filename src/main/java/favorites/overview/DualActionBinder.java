package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import app.optionsdialog.OptionsDialogViewData;

import app.optionsdialog.PositionSelectorScreenKt;

import app.createlist.CreateFavoriteListGuideViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of two screens depending on switchId, using four loosely typed fields whose meaning
 * shifts with the branch. Branch 0 feeds ListsOverviewContent a CreateFavoriteListGuideViewData,
 * two composable content lambdas and a Modifier. Any other value feeds PositionSelectorScreen an
 * OptionsDialogViewData and three Function1 callbacks, the third taken from $modifier. Both
 * branches set bit 0 of $changed and pass it through updateChangedFlags.
 */
public final class DualActionBinder implements Function2 {
    public final int $changed;
    /**
     * A Modifier in branch 0, but a Function1 callback in the other branch.
     */
    public final Object $modifier;
    public final Function $onAction;
    public final Function $onImpression;
    public final Object $viewModel;
    // selects which composable this lambda restarts
    public final int switchId;

    /**
     * Parameter order differs from field order: the changed mask and switchId come first, and the
     * view data and modifier come last.
     */
    public DualActionBinder(int changed, int switchId, Function actionCallback, Function impressionCallback, Object viewModel, Object modifier) {
        this.switchId = switchId;
        this.$viewModel = viewModel;
        this.$onAction = actionCallback;
        this.$onImpression = impressionCallback;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.switchId) {
            case 0:
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // In branch 0 both callbacks must be ComposableLambda instances, reached via
                // Function2 and Function3 casts.
                FavoriteListsOverviewKt2.ListsOverviewContent((CreateFavoriteListGuideViewData) this.$viewModel, (ComposableLambda) ((Function2) this.$onAction), (ComposableLambda) ((Function3) this.$onImpression), (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer dialogComposer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                PositionSelectorScreenKt.PositionSelectorScreen((OptionsDialogViewData) this.$viewModel, (Function1) this.$onAction, (Function1) this.$onImpression, (Function1) this.$modifier, dialogComposer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
