/*
 * A restart block for two composables: $type 0 re-renders OverviewLaneKt.AdvertisementLane and any
 * other value re-renders MessageCard. The Composer is cast from the first argument once, before
 * the switch; the second argument is unused.
 */
package app.compose.lambdas;

import app.home.lanes.WeGiveUpLaneViewData;
import app.ui.compose2.MessageCard;
import messages.MessageCardState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeIntLambda implements Function2 {
    public final int $changedFlags;
    public final int $type;
    public final Object callback;
    public final Fh.h_2 callbacks;
    /**
     * Holds a Modifier when $type is 0 and a MessageCardState otherwise. callback is likewise a
     * WeGiveUpLaneViewData or a Function0.
     */
    public final Object state;

    public ComposeIntLambda(int changedFlags, int type, Fh.h_2 callbacks, Object state, Object callback) {
        this.$type = type;
        this.state = state;
        this.callback = callback;
        this.callbacks = callbacks;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed;
        switch (this.$type) {
            case 0:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // callbacks is cast to Function2 here but to Function0 in the other branch.
                OverviewLaneKt.AdvertisementLane((androidx.compose.ui.Modifier) this.state, (WeGiveUpLaneViewData) this.callback, (Function2) this.callbacks, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                MessageCard.MessageCard((MessageCardState) this.state, (Function0) this.callback, (Function0) this.callbacks, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
