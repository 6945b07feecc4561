/*
 * invoke hands the Composer it receives to ClickableCard.show along with every stored field, in
 * declaration order. Only a changed word is captured; it is ORed with 1 and run through
 * updateChangedFlags before it is passed, and the changed Integer from the caller is unboxed and
 * ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import material.ColorScheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import platform.bridge.ColorSet;

/**
 * Repeats ClickableCard.show with the captured arguments. The content is stored as
 * Function3 but must be a ComposableLambda.
 */
public final class ParamBundleLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final long startTime;
    public final long endTime;
    public final ColorSet dateState;
    public final ColorScheme state;
    public final boolean enabled;
    public final Function3 content;
    public final int changedFlags;

    /**
     * The content parameter is declared as ComposableLambda, so every value stored through this
     * constructor in the final Function3 field passes the cast in invoke.
     */
    public ParamBundleLambda(Function0 onClick, Modifier modifier, long startTime, long endTime, ColorSet dateState, ColorScheme state, boolean enabled, ComposableLambda content, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dateState = dateState;
        this.state = state;
        this.enabled = enabled;
        // Any Function3 stored here must really be a ComposableLambda, or the cast in
        // invoke throws.
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // A stored changedFlags of 0 reaches ClickableCard.show as updateChangedFlags(1).
        ClickableCard.show(onClick, modifier, startTime, endTime, dateState, state, enabled, (ComposableLambda) content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
