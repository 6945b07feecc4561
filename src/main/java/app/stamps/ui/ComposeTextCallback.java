package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.stamps4.TooltipViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls SavingsTooltipKt.TooltipHeader again with the captured modifier,
 * enabled switch, tooltip data and click action, using the Composer passed as the first argument.
 */
public final class ComposeTextCallback implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Function0 onClick;
    public final TooltipViewData tooltip;
    public final Modifier modifier;

    public ComposeTextCallback(Modifier modifier, boolean z, TooltipViewData tooltipViewData, Function0 function0, int i) {
        this.modifier = modifier;
        this.enabled = z;
        this.tooltip = tooltipViewData;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags are OR-ed with 1 and converted; the trailing argument is always the
        // literal 0, and no value is captured for it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TooltipViewData tooltipViewData = this.tooltip;
        Function0 function0 = this.onClick;
        SavingsTooltipKt.TooltipHeader(this.modifier, this.enabled, tooltipViewData, function0, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
