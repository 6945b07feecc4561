/*
 * Recompose-scope lambda for MotionTopBarKt.MotionTopBar. It keeps three modifiers, the
 * collapsible toolbar state, the list state, leading and trailing actions, content padding, a
 * collapse callback and the content lambda. On each re-run it repeats the call with them and a
 * re-flagged changed word.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.ContentPadding;
import layout.FixedContentPadding;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import topbar.TopBarAction;

public final class MotionTopBarRecomposeScope implements Function2 {
    public final Modifier actionsModifier;
    public final int changed;
    /**
     * Declared as Function4 but only set from the constructor's ComposableLambda, so the cast back
     * in invoke always succeeds.
     */
    public final Function4 content;
    /**
     * Declared as ContentPadding but only set from a FixedContentPadding, which is why the
     * downcast in invoke cannot fail.
     */
    public final ContentPadding contentPadding;
    public final TopBarAction leadingAction;
    public final Modifier modifier;
    public final Function1 onCollapse;
    public final Modifier titleModifier;
    public final CollapsibleToolbarState toolbarState;
    public final LazyListState listState;
    public final TopBarAction trailingAction;

    /**
     * The three modifiers are distinct positional arguments, so their order here fixes which one
     * MotionTopBar applies to the bar, the title and the actions.
     */
    public MotionTopBarRecomposeScope(Modifier modifier2, Modifier modifier3, Modifier modifier4, CollapsibleToolbarState collapsibleToolbarState, LazyListState lazyListState, TopBarAction topBarAction2, TopBarAction topBarAction3, FixedContentPadding contentPadding2, Function1 function1, ComposableLambda composableLambda, int i) {
        this.modifier = modifier2;
        this.titleModifier = modifier3;
        this.actionsModifier = modifier4;
        this.toolbarState = collapsibleToolbarState;
        this.listState = lazyListState;
        this.leadingAction = topBarAction2;
        this.trailingAction = topBarAction3;
        this.contentPadding = contentPadding2;
        this.onCollapse = function1;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The incoming Integer is only checked for null; the stored changed word, with bit 1 set
        // and normalised, is passed instead.
        MotionTopBarKt.MotionTopBar(this.modifier, this.titleModifier, this.actionsModifier, this.toolbarState, this.listState, this.leadingAction, this.trailingAction, (FixedContentPadding) this.contentPadding, this.onCollapse, (ComposableLambda) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
