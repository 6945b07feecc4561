/*
 * Calls StampsBackgroundDecoration with a captured Rect, two booleans, a click callback and the
 * original change mask, then returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RectContentLambda implements Function2 {
    /**
     * The constructor keeps the caller's Rect reference, so changes the caller makes to that Rect
     * later are visible when invoke runs.
     */
    public final Rect bounds;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    /**
     * Mask from the first call. invoke sets its lowest bit before conversion, so 12 becomes 13.
     */
    public final int changedFlags;

    public RectContentLambda(Rect bounds, boolean enabled, boolean visible, Function0 onClick,
                              int changedFlags) {
        this.bounds = bounds;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Bit 1 is ORed in before the value is passed through RecomposeScopeImplKt.updateChangedFlags, in the same way as the
        // sibling lambdas.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // The raw composer is cast here, and a non-Composer argument throws ClassCastException.
        DorviRelBackgroundDecorationKt.StampsBackgroundDecoration(bounds, enabled, visible,
                onClick, (Composer) composer, newFlags);

        return Unit.INSTANCE;
    }
}
