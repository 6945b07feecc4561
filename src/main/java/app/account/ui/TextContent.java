/*
 * Calls BookletLayoutKt.PageIndicators with three stored ints, a string and the composer passed to
 * invoke, then returns Unit.
 */
package app.account.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {

    public final int titleRes;
    public final int iconRes;
    public final int tint;
    public final String label;
    public final int changedFlags;

    /**
     * The fourth argument becomes changedFlags and the fifth becomes label, so callers must keep
     * this order.
     */
    public TextContent(int indicatorText, int iconRes, int indicatorIcon, int actionIcon, String item) {
        titleRes = indicatorText;
        this.iconRes = iconRes;
        tint = indicatorIcon;
        label = item;
        changedFlags = actionIcon;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // Bit 0 is forced on before updateChangedFlags; for example, 4 becomes 5.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BookletLayoutKt.PageIndicators(titleRes, iconRes, tint, label, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
