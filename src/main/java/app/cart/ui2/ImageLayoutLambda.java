/*
 * Replays ItemCard as a Compose restart function, forwarding two modifiers, the item specs, a
 * Painter and a click callback together with the Composer it is given.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import lane.item.LaneItemViewDataSpecs;

import graphics.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageLayoutLambda implements Function2 {

    public final Function0 onClick;
    public final androidx.compose.ui.Modifier secondModifier;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final LaneItemViewDataSpecs state;
    public final Painter colors;
    public final int flags2;

    public ImageLayoutLambda(
            androidx.compose.ui.Modifier modifier,
            LaneItemViewDataSpecs state,
            androidx.compose.ui.Modifier modifier2,
            Painter colors,
            Function0 onClick,
            int flags,
            int flags2) {
        super();
        this.modifier = modifier;
        this.state = state;
        this.secondModifier = modifier2;
        this.colors = colors;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The Integer argument is unboxed only for its null and type check; its value is not used.
        int i = (Integer) p2;
        // Only flags gets bit 0 set and passes through updateChangedFlags; flags2 reaches ItemCard
        // unchanged as its final argument.
        int flagsWithChanged = flags | 1;
        int c = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
        int i2 = c;
        // The Painter held in colors goes in fourth, after secondModifier, in the same order the
        // constructor takes them.
        ItemViewsKt.ItemCard(
                modifier,
                state,
                secondModifier,
                colors,
                onClick,
                (Composer) p1,
                i2,
                flags2);
        return Unit.INSTANCE;
    }
}
