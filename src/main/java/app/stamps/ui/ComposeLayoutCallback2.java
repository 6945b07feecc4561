package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.stamps4.StampsState;
import app.stamps4.TooltipViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls BookletScreensKt.BookletTooltipCard again with the captured
 * modifier, stamps state, tooltip, switches, elevation, click and dismiss actions and content
 * lambda, using the Composer given as the first argument.
 */
public final class ComposeLayoutCallback2 implements Function2 {
    public final Function2 content;
    public final int changed;
    public final int changed2;
    public final int defaults;
    public final float elevation;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final StampsState stamps;
    public final TooltipViewData tooltip;
    public final boolean visible;
    public final Modifier modifier;

    /**
     * Arguments are kept in BookletTooltipCard's order; the three ints at the end are the two flag
     * words and the defaults value.
     */
    public ComposeLayoutCallback2(Modifier modifier, StampsState stampsState, TooltipViewData tooltipViewData, boolean z, boolean z14, float f, boolean z15, Function0 function0, Function0 function02, Function2 function2, int i, int i14, int i15) {
        this.modifier = modifier;
        this.stamps = stampsState;
        this.tooltip = tooltipViewData;
        this.enabled = z;
        this.highlighted = z14;
        this.elevation = f;
        this.visible = z15;
        this.onClick = function0;
        this.onDismiss = function02;
        this.content = function2;
        this.changed = i;
        this.changed2 = i14;
        this.defaults = i15;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // changed is OR-ed with 1 before conversion, changed2 is converted without it, and
        // defaults is passed raw; for example, a changed of 8 is converted from 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // content is passed through untouched, so BookletTooltipCard decides when to invoke it.
        Function2 function2 = this.content;
        int i = this.defaults;
        BookletScreensKt.BookletTooltipCard(this.modifier, this.stamps, this.tooltip, this.enabled, this.highlighted, this.elevation, this.visible, this.onClick, this.onDismiss, function2, composer, updateChangedFlags, updateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
