/*
 * Replays FeedItemViewsKt.ActionItem for a DctViewData, with the stored modifier, screen size and
 * callback, on the Composer it is invoked with.
 */
package app.feed.ui2;

import app.wallet.viewdata.ComponentViewData;
import app.windowsize.ScreenSize;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StateHolderCall implements Function2 {
    public final Modifier modifier;
    public final ScreenSize screenSize;
    public final ComponentViewData.DctViewData viewData;
    /**
     * Forwarded unchanged to ActionItem; this class never calls it.
     */
    public final Function1 onAction;
    public final int changed;

    public StateHolderCall(Modifier modifier, ScreenSize screenSize, ComponentViewData.DctViewData dctViewData, Function1 function1, int i) {
        this.modifier = modifier;
        this.screenSize = screenSize;
        this.viewData = dctViewData;
        this.onAction = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the stored mask forces ActionItem to recompose. For example, changed 6
        // becomes 7 before updateChangedFlags.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The stored values keep constructor order and are followed by the Composer and the
        // adjusted mask.
        FeedItemViewsKt.ActionItem(this.modifier, this.screenSize, this.viewData, this.onAction, composer, valueOf);
        return Unit.INSTANCE;
    }
}
