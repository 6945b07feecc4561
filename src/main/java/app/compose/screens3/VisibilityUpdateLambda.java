/*
 * Replays ReceiptRowsKt.ExpandTooltip with a captured visibility flag, label text and click
 * callback, passing the current Composer and the stored mask after setting its lowest bit and
 * running it through updateChangedFlags.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VisibilityUpdateLambda implements Function2 {
    public final boolean visible;
    public final UiText label;
    public final Function0 onClick;
    public final int flags;

    public VisibilityUpdateLambda(boolean visible, UiText label, Function0 onClick, int flags) {
        this.visible = visible;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        ReceiptRowsKt.ExpandTooltip(visible,
                label,
                onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
