/*
 * Replays CartItemsContent as a Compose restart function, passing the captured modifier, section
 * state, two three-argument content slots, one two-argument content slot and two one-argument
 * callbacks in the same order the constructor takes them.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import lane.item.LaneSection;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {

    public final LaneSection state;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final Function3 first;
    public final Function3 second;
    public final Function2 content;
    public final Function1 onLeft;
    public final Function1 onRight;

    public PanelLambda(
            androidx.compose.ui.Modifier modifier,
            LaneSection state,
            Function3 first,
            Function3 second,
            Function2 content,
            Function1 onLeft,
            Function1 onRight,
            int flags) {
        super();
        this.modifier = modifier;
        this.state = state;
        this.first = first;
        this.second = second;
        this.content = content;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument is unboxed only to check that it is a non-null Integer; the changed
        // mask actually used comes from the captured flags.
        int i = (Integer) p2;
        // Bit 0 marks the replay as forced, so CartItemsContent runs even if none of its arguments
        // changed.
        int flagsWithChanged = flags | 1;
        int c = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
        int i2 = c;
        CartItemsSectionKt.CartItemsContent(
                modifier,
                state,
                first,
                second,
                content,
                onLeft,
                onRight,
                (Composer) p1,
                i2);
        return Unit.INSTANCE;
    }
}
