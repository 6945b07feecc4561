/*
 * Captures the arguments of one Surfaces.Surface call so the Compose runtime can run it again with
 * a new Composer. The constructor stores six layout and styling values, the child content and two
 * flag words. invoke returns them in the same order, with the Composer placed just before the flag
 * words.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceRestarter implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.graphics.Shape shape;
    public final long color;
    /**
     * color and backgroundColor are both long and sit side by side, so swapping them in the
     * constructor or the call would compile yet reach the wrong parameter.
     */
    public final long backgroundColor;
    public final androidx.compose.foundation.BorderStroke border;
    public final float elevation;
    /**
     * content is a Function2 that is forwarded without being invoked here.
     */
    public final Function2 content;
    public final int changed;
    public final int changedTwo;

    public SurfaceRestarter(Modifier modifier, androidx.compose.ui.graphics.Shape shape, long color, long backgroundColor, androidx.compose.foundation.BorderStroke border, float elevation, Function2 content, int changed, int changedTwo) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.border = border;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first flag word is changed, by setting bit 1 and passing it through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
        // The second word is forwarded exactly as it was captured.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Surfaces.Surface(this.modifier, this.shape, this.color, this.backgroundColor, this.border, this.elevation, this.content, composer, updatedChanged, this.changedTwo);
        return Unit.INSTANCE;
    }
}
