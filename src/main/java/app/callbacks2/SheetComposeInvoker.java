/*
 * Replays the stamps content composable with a stored index, view model, booklet view data and buy
 * and close callbacks when invoked with a Composer. The constructor takes the index first and the
 * changed mask last. Invoke passes the mask with its lowest bit set through updateChangedFlags and
 * hands over the Composer and that result as the two final arguments.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.state.CachedState;
import app.evlenia.overview.DorviRelBookletViewData;
import app.evlenia.overview.DorviRelOverviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetComposeInvoker implements Function2 {
    public CachedState state;
    public final int index;
    public final DorviRelOverviewViewModel viewModel;
    public final DorviRelBookletViewData bookletViewData;
    public final Function0 onBuyClick;
    public final Function0 onCloseClick;
    public final int changed;

    public SheetComposeInvoker(int i, DorviRelOverviewViewModel dorviRelOverviewViewModel, DorviRelBookletViewData dorviRelBookletViewData, Function0 function0, Function0 function02, int i2) {
        this.index = i;
        this.viewModel = dorviRelOverviewViewModel;
        this.bookletViewData = dorviRelBookletViewData;
        this.onBuyClick = function0;
        this.onCloseClick = function02;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onBuyClick;
        Function0 function02 = this.onCloseClick;
        // The buy callback comes before the close callback here, in the same order they were given
        // to the constructor.
        StampsScreenKt.StampsContent(this.index, this.viewModel, this.bookletViewData, function0, function02, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
