/*
 * Reports a list's scroll position as a Float for use as a lazily read value, with a fixed
 * fallback once the first item has scrolled away.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListState;

public final class ListScrollOffsetReader implements Function0 {
    /**
     * Returned whenever the first visible index is not 0.
     */
    public final float fallback;
    public final LazyListState listState;

    public ListScrollOffsetReader(LazyListState lazyListState, float f) {
        this.listState = lazyListState;
        this.fallback = f;
    }

    @Override
    public final Object invoke() {
        // Index 0 with a 42 px offset gives 42.0f; index 3 gives fallback, whatever its own
        // offset.
        LazyListState lazyListState = this.listState;
        // The scroll offset is only meaningful while the first item is still visible
        return Float.valueOf(lazyListState.getFirstVisibleItemIndex() == 0 ? (float) lazyListState.getFirstVisibleItemScrollOffset() : this.fallback);
    }
}
