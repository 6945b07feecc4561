/*
 * Replays one of two composables with a captured subject and callback, picked by kind. Kind 0
 * renders lane content from lane view data. Any other value renders an overflow menu for a
 * TooltipState. The Integer argument is unboxed but unused.
 */
package app.quatetec.ui;

import app.entrypoint.MyAhLaneViewData;
import app.stamps.ui.TooltipState;
import app.stamps.ui.TopBarKt;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The single callback field is cast to Function1 for kind 0 and to Function3 otherwise,
 * so it must implement the one its kind needs.
 */
public final class KindCallbackContent implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object subject;
    public final Function callback;

    /**
     * i is the changed mask and i2 the kind, so a call with (data, cb, 6, 0) gives kind 0 and
     * changedFlags 6.
     */
    public KindCallbackContent(Object obj, Function actionCallback, int i, int i2) {
        this.kind = i2;
        this.changedFlags = i;
        this.subject = obj;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        switch (kind) {
            case 0:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // The subject must be lane view data here; a TooltipState would fail the cast
                    // with ClassCastException.
                    LaneScreens.LaneContent((MyAhLaneViewData)this.subject, (Function1)this.callback, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Kind 1 or any other non-zero value reaches this branch.
                    TopBarKt.OverflowMenu((TooltipState)this.subject, (Function3)this.callback, composer, changed2);
                    return Unit.INSTANCE;
                }
        }
    }
}
