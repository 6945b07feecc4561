/*
 * Chooses one of three composables by kind, each needing at most the single captured receiver:
 * kind 0 lists items, kind 1 shows placeholder icons, and any other kind draws a section header.
 * Invoke replays the chosen call with the given Composer and a forced changed mask.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.compose.generated.ReviewPanelsKt;

import app.ui.compose2.SectionHeader;

import lane.item.LaneItemViewDataSpecs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderStateLambda implements Function2 {

    public final Object receiver;
    public final int kind;
    public final int flags;

    /**
     * The one-argument form always builds a kind 1 instance, and kind 1 never reads receiver, so
     * the value stored here is not passed on.
     */
    public RenderStateLambda(int flags) {
        super();
        this.kind = 1;
        receiver = androidx.compose.foundation.layout.d_2.a;
        this.flags = flags;
    }

    public RenderStateLambda(Object receiver, int flags, int kind) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 is set before updateChangedFlags to force the replay; each branch does the
                // same.
                int flagsWithChanged = flags | 1;
                int c = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                ItemViewsKt.ItemList((LaneItemViewDataSpecs) receiver, composer, c);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) p1;
                ((Integer) p2).getClass();
                flagsWithChanged = flags | 1;
                int c2 = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                // Unlike the other branches, this call takes the changed mask before the Composer.
                ReviewPanelsKt.showPlaceholderIcons(c2, composer);
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                ((Integer) p2).getClass();
                flagsWithChanged = flags | 1;
                int c3 = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                SectionHeader.SectionHeader((androidx.compose.ui.Modifier) receiver, composer, c3);
                return Unit.INSTANCE;
        }
    }
}
