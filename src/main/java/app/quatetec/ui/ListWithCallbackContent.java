/*
 * Captures the arguments of a CardComposables.ColoredSurface call, including a long value, a
 * vertical Arrangement and a composable content lambda. It reissues the call with the Composer
 * given to invoke, ignoring the Integer argument after unboxing it.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import layout.Arrangement;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListWithCallbackContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    /**
     * Kept as a raw long and forwarded without conversion.
     */
    public final long color;
    /**
     * Holds the vertical Arrangement passed as the fourth constructor argument.
     */
    public final Arrangement.Vertical dataSource;
    public final Function3 callback;
    public final int changedFlags;

    public ListWithCallbackContent(Modifier modifier, List list, long j, Arrangement.Vertical arrangement, ComposableLambda composableLambda, int i) {
        this.modifier = modifier;
        this.items = list;
        this.color = j;
        this.dataSource = arrangement;
        // The content lambda is stored as a Function3 and cast back to ComposableLambda
        // at call time; both casts must hold.
        this.callback = (Function3)composableLambda;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // No defaults mask follows, unlike the promo holders; only the adjusted changed mask comes
        // after the Composer.
        CardComposables.ColoredSurface(this.modifier, this.items, this.color, this.dataSource, (ComposableLambda)this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
