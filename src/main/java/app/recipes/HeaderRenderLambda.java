/*
 * Replays LoadMoreItem.renderItem for a LoadingItem at a fixed index and ScreenSize, using the
 * Composer given to invoke.
 */
package app.recipes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import loading.LoadingItem;
import app.windowsize.ScreenSize;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderRenderLambda implements Function2 {
    public Modifier modifier;
    public final LoadMoreItem holder;
    public final LoadingItem params;
    public final int index;
    public final ScreenSize content;
    public final int flags;

    public HeaderRenderLambda(LoadMoreItem holder, LoadingItem params, int index, ScreenSize content, int i) {
        this.holder = holder;
        this.params = params;
        this.index = index;
        this.content = content;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The int argument is unboxed only for its type. The mask comes from the captured flags
        // with the lowest bit forced, so 2 becomes 3, and is then normalized by
        // updateChangedFlags.
        this.holder.renderItem(this.params, this.index, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
