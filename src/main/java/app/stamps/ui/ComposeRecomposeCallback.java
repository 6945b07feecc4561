package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps4.StampsState;
import app.stamps4.TooltipViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls SavingsTooltipKt.RangeTooltip again with a captured
 * StampsState.Available, tooltip data, three switches and a click action, using the Composer
 * passed as the first argument.
 */
public final class ComposeRecomposeCallback implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function0 onClick;
    public final StampsState.Available stamps;
    public final TooltipViewData tooltip;
    public final boolean visible;

    /**
     * The three booleans are enabled, highlighted and visible in that order, and the final int is
     * the flag word.
     */
    public ComposeRecomposeCallback(StampsState.Available available, TooltipViewData tooltipViewData, boolean z, boolean z14, boolean z15, Function0 function0, int i) {
        this.stamps = available;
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
        // The flag word is OR-ed with 1 before updateChangedFlags; the Integer second argument is
        // only unboxed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.visible;
        Function0 function0 = this.onClick;
        SavingsTooltipKt.RangeTooltip(this.stamps, this.tooltip, this.enabled, this.highlighted, z, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
