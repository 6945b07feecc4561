package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls StampsSummaryRowKt.StampsSummaryRow again with the captured label,
 * stamp totals, title and icon switches and modifier, using the Composer passed as the first
 * argument.
 */
public final class ComposeModifierCallback implements Function2 {
    public final UiText label;
    public final int changed;
    public final boolean showIcon;
    public final int stampsCollected;
    public final boolean showTitle;
    public final int stampsTotal;
    public final Modifier modifier;

    /**
     * The first int is stampsTotal and the second is stampsCollected; the booleans are showTitle
     * then showIcon, so call sites must keep that order.
     */
    public ComposeModifierCallback(UiText uiText, int i, int i14, boolean z, boolean z14, Modifier modifier, int i15) {
        this.label = uiText;
        this.stampsTotal = i;
        this.stampsCollected = i14;
        this.showTitle = z;
        this.showIcon = z14;
        this.modifier = modifier;
        this.changed = i15;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // updateChangedFlags receives changed | 1, so a captured 2 becomes 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.showIcon;
        Modifier modifier = this.modifier;
        StampsSummaryRowKt.StampsSummaryRow(this.label, this.stampsTotal, this.stampsCollected, this.showTitle, z, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
