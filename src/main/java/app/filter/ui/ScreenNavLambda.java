/*
 * Restart lambda for FilterBottomSheetHost.showFilterBottomSheet: it keeps the sheet state, screen
 * state, checkout view model, navigator value and change word from the first call, and calls
 * showFilterBottomSheet again with them when the Compose runtime reruns this scope.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import checkout.CheckoutViewModel;

import filter.BottomSheetState;
import filter.FilterScreenState;

import e4.M_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenNavLambda implements Function2 {
    public final BottomSheetState viewModel;
    public final FilterScreenState state;
    public final CheckoutViewModel owner;
    public final M_2 navigator;
    public final int changedBits;

    public ScreenNavLambda(
            BottomSheetState viewModel,
            FilterScreenState state,
            CheckoutViewModel owner,
            M_2 navigator,
            int changedBits) {
        this.viewModel = viewModel;
        this.state = state;
        this.owner = owner;
        this.navigator = navigator;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 forces the rerun to recompose rather than skip; the Int argument from the runtime
        // does not feed these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        FilterBottomSheetHost.showFilterBottomSheet(
                this.viewModel, this.state, this.owner, this.navigator, c, flags);
        return Unit.INSTANCE;
    }
}
