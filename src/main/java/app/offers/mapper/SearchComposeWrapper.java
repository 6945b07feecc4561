/*
 * Re-invokes one of two composables with three stored arguments and updated changed flags. Kind 0
 * renders Screen.renderState from a ScratchedOfferState, a ScratchedOfferSegmentViewModel and a
 * LazyListState. Any other kind draws ReviewPanelsKt.HelpButton from a String, an Integer and a
 * Function1. The three Object fields are cast per kind, so their order must match the chosen
 * composable's parameters.
 */
package app.offers.mapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Xr.ScratchedOfferState;
import Xr.ScratchedOfferSegmentViewModel;

import androidx.compose.foundation.lazy.LazyListState;

import app.compose.generated.ReviewPanelsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchComposeWrapper implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * The argument order is first, second, third, flags, then kind; swapping the two ints picks
     * the wrong branch.
     */
    public SearchComposeWrapper(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // For example, flags 0 become 1 before the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Screen.renderState((ScratchedOfferState) this.first, (ScratchedOfferSegmentViewModel) this.second, (LazyListState) this.third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The cast to Integer lets a null second value through unchanged.
                ReviewPanelsKt.HelpButton((String) this.first, (Integer) this.second, (Function1) this.third, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
