/*
 * Stores a Modifier and two ints so the runtime can restart ResourceText. Unlike the other restart
 * lambdas here, flags goes in as an ordinary argument, and only mask is marked with bit 0 as the
 * changed word.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes ResourceText with the captured arguments.
public final class ContentLambda2 implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int mask;

    public ContentLambda2(Modifier modifier, int flags, int mask) {
        this.modifier = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer c = (Composer) composerObj;
        FormComposableKt.ResourceText(modifier, flags, c, RecomposeScopeImplKt.updateChangedFlags(mask | 1));
        return Unit.INSTANCE;
    }
}
