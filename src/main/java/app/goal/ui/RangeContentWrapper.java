/*
 * Holds two CampaignInfo values and two no-argument callbacks and, when invoked with a Composer,
 * renders GoalEditorKt.ActionButtons with them. The changed mask sent along is derived from the
 * captured changedFlags; the invoke-time Integer is only unboxed.
 */
package app.goal.ui;

import app.ui.components.CampaignInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RangeContentWrapper implements Function2 {
    public final CampaignInfo startRange;
    public final CampaignInfo endRange;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int changedFlags;

    public RangeContentWrapper(final CampaignInfo startRange, final CampaignInfo endRange, final Function0 onStart, final Function0 onEnd, final int changedFlags) {
        super();
        this.startRange = startRange;
        this.endRange = endRange;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerObj, final Object changedObj) {
        ((Integer) changedObj).intValue();
        final Composer composer = (Composer) composerObj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // startRange and endRange share a type, as do onStart and onEnd. Their constructor order
        // fixes which button receives which value.
        GoalEditorKt.ActionButtons(startRange, endRange, onStart, onEnd, composer, flags);
        return Unit.INSTANCE;
    }
}
