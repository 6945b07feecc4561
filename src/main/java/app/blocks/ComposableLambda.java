/*
 * Adapts a stored target and callback into a function of a Composer and an Integer, so one class
 * can re-run either of two composables. The kind field picks which one: 0 calls ItemDetailRouter's
 * ItemDetailContent with the target as FirExpandableViewData and the callback as Function1. Any
 * other kind calls SlotsTooltip with the target as String and the callback as Function0. Both
 * branches return Unit.
 */
package app.blocks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.compose.renderers.SlotsTooltipKt;
import app.fir.viewdata.FirExpandableViewData;
import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2
{
    public final int kind;
    public final Object target;
    public final Function callback;
    public final int flags;
    
    public ComposableLambda(final Object target, final Function callback, final int flags, final int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        final Integer n = (Integer)o2;
        switch (kind) {
            case 0: {
                // This only touches the Integer, so a null second argument throws
                // NullPointerException here; its value is otherwise ignored.
                n.getClass();
                // The stored flags get bit 0 set before updateChangedFlags; for example, flags 6
                // become 7.
                ItemDetailRouter.INSTANCE.ItemDetailContent((FirExpandableViewData)this.target, (Function1)this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                n.intValue();
                SlotsTooltipKt.SlotsTooltip((String)this.target, (Function0)this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
