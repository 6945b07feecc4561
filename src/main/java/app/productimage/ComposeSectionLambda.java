/*
 * Re-runs PagerIndicatorThumbnails with the captured modifier, weight, indicator view data, lazy
 * list state and selection callback each time it is invoked with a Composer.
 */
package app.productimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.productimage.pager.PagerIndicatorViewData;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSectionLambda implements Function2 {
    public final int flags;
    /**
     * Second mask, passed to the composable unchanged as its last argument, unlike flags, which
     * gets its low bit set and goes through updateChangedFlags.
     */
    public final int flags2;
    public final Modifier modifier;
    public final float weight;
    public final PagerIndicatorViewData state;
    /**
     * Holds the LazyListState passed to the thumbnails composable as its fourth argument.
     */
    public final LazyListState style;
    public final Function1 onChange;

    public ComposeSectionLambda(Modifier modifier, float f, PagerIndicatorViewData pagerIndicatorViewData, LazyListState lazyListState, Function1 function1, int n, int n2) {
        this.modifier = modifier;
        this.weight = f;
        this.state = pagerIndicatorViewData;
        this.style = lazyListState;
        this.onChange = function1;
        this.flags = n;
        this.flags2 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument must be a non-null Integer; its value is not used.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PagerIndicatorThumbnailsKt.PagerIndicatorThumbnails(this.modifier, this.weight, this.state, this.style, this.onChange, composer, n, this.flags2);
        return Unit.INSTANCE;
    }
}
