/*
 * Holds the arguments of one showComponent call so it can be run again later as a two-argument
 * function taking a Composer. Each invoke replays the same modifier, paragraph data, content
 * function and flags.
 */
package app.ui.components2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import ixnobex.ComponentViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final ComponentViewData.ParagraphViewData state;
    public final Function1 content;
    public final int flags;

    public ModifierLambda(Modifier modifier, ComponentViewData.ParagraphViewData state, Function1 content, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed-argument passed to invoke is ignored. The stored flags get their lowest bit
        // set and pass through updateChangedFlags, so every replay uses flags derived from
        // construction time.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComponentViewData.ParagraphViewData paragraphState = state;
        Function1 contentFunction = content;
        ComponentRendererKt.showComponent(modifier, paragraphState, contentFunction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
