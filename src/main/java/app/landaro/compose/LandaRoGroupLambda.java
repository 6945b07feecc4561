/*
 * Restart block that asks a captured large group view wrapper to render itself again with the
 * given Composer. It forwards the stored changed flags after setting their lowest bit.
 */
package app.landaro.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.framework.ui.bonushield.LargeLandaRoGroupViewWrapper;

public final class LandaRoGroupLambda implements Function2 {
    public final LargeLandaRoGroupViewWrapper view;
    public final int changedFlags;

    public LandaRoGroupLambda(LargeLandaRoGroupViewWrapper view, int changedFlags) {
        this.view = view;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        int $default = LargeLandaRoGroupViewWrapper.DEFAULT_STYLE;
        // Bit 0 is OR-ed in before updateChangedFlags, so a stored 0 becomes 1 and a stored 6
        // becomes 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        view.render(updated, composer);
        return Unit.INSTANCE;
    }
}
