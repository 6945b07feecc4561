package app.discount.callbacks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Lets an item take a span of one grid line. */
class ScrollStateFactory : (LazyGridItemSpanScope, Any?) -> GridItemSpan {
    /**
     * Every item takes exactly one grid line, whatever the scope or item.
     */
    override fun invoke(scope: LazyGridItemSpanScope, item: Any?): GridItemSpan = GridItemSpan(1)
}
