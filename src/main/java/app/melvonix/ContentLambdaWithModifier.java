/*
 * Replays an ExpandIconKt.ExpandIcon call with the modifier, packed size and enabled flag it
 * holds. invoke takes the Composer and forwards the change flags with the forced bit added.
 */
package app.melvonix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaWithModifier implements Function2 {
    public final Modifier modifier;
    public final long packedSize;
    public final boolean enabled;
    public final int changedFlags;

    public ContentLambdaWithModifier(Modifier modifier, long packedSize, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.packedSize = packedSize;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // OR-ing in 1 sets the lowest bit before updateChangedFlags, the same way as in the other
        // stored-call classes in this package.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        long packedSize = this.packedSize;
        boolean enabled = this.enabled;
        ExpandIconKt.ExpandIcon(modifier, packedSize, enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
