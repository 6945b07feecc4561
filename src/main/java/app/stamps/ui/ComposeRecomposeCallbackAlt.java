package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps4.StampsState;
import app.stamps4.TooltipViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls SavingsTooltipKt.ProgressTooltip again with a captured
 * StampsState.Animated, tooltip data, three switches and a click action, using the Composer passed
 * as the first argument.
 */
public final class ComposeRecomposeCallbackAlt implements Function2 {
    public final StampsState.Animated animated;
    public final int changed;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function0 onClick;
    public final TooltipViewData tooltip;
    public final boolean visible;

    /**
     * After the animated state and tooltip come enabled, highlighted and visible in that order,
     * then the click action and the flag word.
     */
    public ComposeRecomposeCallbackAlt(StampsState.Animated animated, TooltipViewData tooltipViewData, boolean z, boolean z14, boolean z15, Function0 function0, int i) {
        this.animated = animated;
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
        // The flag word is OR-ed with 1 before conversion, so a captured 0 is converted from 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.visible;
        Function0 function0 = this.onClick;
        SavingsTooltipKt.ProgressTooltip(this.animated, this.tooltip, this.enabled, this.highlighted, z, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
