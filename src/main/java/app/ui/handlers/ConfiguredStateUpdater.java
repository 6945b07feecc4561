/*
 * Replays ZoomThumbnailBar with a modifier, the zoom screen state, a zoom state and a one-argument
 * callback captured at construction. It is shaped as a Compose restart function: the Composer
 * comes from the first argument, and the Integer is only checked for null and type.
 */
package app.ui.handlers;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import zoomimage.ZoomImageScreenState;

import app.image.ui.ZoomState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfiguredStateUpdater implements Function2 {
    public final Function1 onChange;
    public final int flags;
    public final ZoomImageScreenState config;
    public final Modifier modifier;
    public final ZoomState state;

    public ConfiguredStateUpdater(Modifier modifier, ZoomImageScreenState zoomImageScreenState, ZoomState zoomState, Function1 function1, int i) {
        this.modifier = modifier;
        this.config = zoomImageScreenState;
        this.state = zoomState;
        this.onChange = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ZoomImageScreenState zoomImageScreenState = this.config;
        Composer compose = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags so the thumbnail bar is recomposed, not
        // skipped; for example, flags 0 become 1.
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        ZoomState zoomState = this.state;
        Function1 function1 = this.onChange;
        ZoomImageScreenKt.ZoomThumbnailBar(this.modifier, zoomImageScreenState, zoomState, function1, compose, updatedFlags);
        return Unit.INSTANCE;
    }
}
