/*
 * Replays a MelvoNixKt.AnimatedExpandContent call. invoke unpacks the Composer and passes the held
 * enabled flag, modifier and content slot, plus the updated change flags.
 */
package app.melvonix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaWithSlot implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final Function3 content;
    public final int changedFlags;

    public ContentLambdaWithSlot(boolean enabled, Modifier modifier, ComposableLambda content, int changedFlags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The field is typed Function3, but the constructor takes only a ComposableLambda, so this
        // downcast holds for every instance built here.
        ComposableLambda contentValue = (ComposableLambda) this.content;
        MelvoNixKt.AnimatedExpandContent(enabled, modifier, contentValue, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
