/*
 * Runs one of two captured actions when invoked with no arguments. A switchId of 0 calls target as
 * a Function1 with $viewModel as a FavoriteListOverviewViewData. Any other value calls addListener
 * on target as a SeldeNexRepository, with $viewModel as a CardNumberListener. Both paths return
 * Unit.
 */
package favorites.overview;

import app.seldenex.SeldeNexRepository;

import app.seldenex.CardNumberListener;

import favorites2.FavoriteListOverviewViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Function0 {
    public final Object $viewModel;
    // selects which action this lambda runs
    public final int switchId;
    public final Object target;

    public ActionRunnable(int switchId, Object target, Object viewModel) {
        this.switchId = switchId;
        this.target = target;
        this.$viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.switchId;
        Object argument = this.$viewModel;
        Object receiver = this.target;
        switch (id) {
            case 0:
                ((Function1) receiver).invoke((FavoriteListOverviewViewData) argument);
                return Unit.INSTANCE;
            default:
                ((SeldeNexRepository) receiver).addListener((CardNumberListener) argument);
                return Unit.INSTANCE;
        }
    }
}
