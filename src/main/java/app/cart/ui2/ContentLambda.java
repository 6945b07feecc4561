/*
 * Serves two different composables behind one Function2, picked by kind: kind 0 draws an item icon
 * button, and any other kind draws a loaded scratched-offer screen. The three captured Objects are
 * untyped and cast only inside invoke, so their types must match the kind or invoke throws
 * ClassCastException.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import cache.CachedState;

import androidx.compose.foundation.lazy.LazyListState;

import lane.item.LaneItemViewDataSpecs;

import app.offers.mapper.Screen;

import Xr.ScratchedOfferSegmentViewModel;

import Xr.ScratchedOfferState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public final int flags;

    public ContentLambda(Object first, Object second, Object third, int flags, int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing fails on a null or non-Integer argument; the value is not read anywhere else.
        int i = (Integer) p2;
        switch (kind) {
            case 0:
                // Both branches set bit 0 before updateChangedFlags, so the replayed composable
                // runs as a forced call.
                int flagsWithChanged = flags | 1;
                int c = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                ItemViewsKt.ItemIconButton(
                        (CachedState) first,
                        (LaneItemViewDataSpecs) second,
                        (Function0) third,
                        composer,
                        c);
                return Unit.INSTANCE;
            default:
                flagsWithChanged = flags | 1;
                int c2 = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                // In this branch, first must be a ScratchedOfferState.Result2, second the segment
                // view model and third a LazyListState.
                Screen.renderLoaded(
                        (ScratchedOfferState.Result2) first,
                        (ScratchedOfferSegmentViewModel) second,
                        (LazyListState) third,
                        composer,
                        c2);
                return Unit.INSTANCE;
        }
    }
}
