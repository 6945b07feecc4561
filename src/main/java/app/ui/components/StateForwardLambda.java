/*
 * Repeats a ShapedImage.show call with a captured modifier, click callback and image provider,
 * adding the Composer passed to invoke. The changed flags get their lowest bit set before
 * updateChangedFlags, and the caller's own changed value is ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import painting.ImageProvider;
import platform.bridge.ColorSet;

public final class StateForwardLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Declared as ColorSet but filled only from the constructor's ImageProvider parameter, so the
     * cast back to ImageProvider in invoke succeeds for every instance.
     */
    public final ColorSet state;
    public final int changedFlags;

    public StateForwardLambda(Modifier modifier, Function0 onClick, ImageProvider state, int changedFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        ImageProvider imageProvider = (ImageProvider) this.state;
        ShapedImage.show(modifier, onClick, imageProvider, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
