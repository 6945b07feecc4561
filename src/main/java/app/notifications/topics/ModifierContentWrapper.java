/*
 * Compose restart lambda that calls drawLabel again with the captured modifier and text resource,
 * using the composer passed as the first argument.
 */
package app.notifications.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentWrapper implements Function2 {

    public final Modifier modifier;

    public final int textRes;

    public final int changedFlags;

    public ModifierContentWrapper(Modifier modifier, int textRes, int changedFlags) {
        this.modifier = modifier;
        this.textRes = textRes;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit value 1 is ORed into changedFlags before updateChangedFlags, so 2 becomes 3; the
        // trailing 0 is passed through as given.
        LabelTextKt.drawLabel(this.modifier, this.textRes, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
