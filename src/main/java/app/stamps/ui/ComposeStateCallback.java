package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps4.StampsState;
import app.stamps4.TooltipViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls BookletScreensKt.CampaignProgressCard again with a captured
 * StampsState of any kind, tooltip data, three switches and a click action, using the Composer
 * passed as the first argument.
 */
public final class ComposeStateCallback implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function0 onClick;
    public final StampsState stamps;
    public final TooltipViewData tooltip;
    public final boolean visible;

    /**
     * The booleans arrive as enabled, highlighted, visible; the last int is the flag word that is
     * later OR-ed with 1.
     */
    public ComposeStateCallback(StampsState stampsState, TooltipViewData tooltipViewData, boolean z, boolean z14, boolean z15, Function0 function0, int i) {
        this.stamps = stampsState;
        this.tooltip = tooltipViewData;
        this.enabled = z;
        this.highlighted = z14;
        this.visible = z15;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Only the captured flag word feeds updateChangedFlags; the Integer second argument is
        // unboxed and dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.visible;
        Function0 function0 = this.onClick;
        BookletScreensKt.CampaignProgressCard(this.stamps, this.tooltip, this.enabled, this.highlighted, z, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
