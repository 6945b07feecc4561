/*
 * Re-runs showDestinationCard with the captured item data, callback and boolean, using the
 * Composer that Compose passes in. The int argument is ignored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import profile.presentation.ProfileItemViewData;

public final class ComposeFlagLambda implements Function2 {
    public final Function1 $itemW;
    public final boolean $onClick;
    public final ProfileItemViewData $state;
    public final int $$changed;

    public ComposeFlagLambda(ProfileItemViewData state, Function1 itemW, boolean onClick, int changed) {
        this.$state = state;
        this.$itemW = itemW;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();
        // The captured flags get their lowest bit set and are adjusted by updateChangedFlags to
        // become the changed argument. The other captured values pass through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavigationDestinationsKt.showDestinationCard(this.$state, this.$itemW, this.$onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
