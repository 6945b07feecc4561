/*
 * Enum constants act as untyped one-argument functions for grid spans, empty semantics and filter
 * group keys, and each one casts its argument first.
 */
package app.feed.content

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import filter.FilterGroup
import filter.QuickFilterViewData

private enum class ItemKeyMapper : (Any?) -> Any {
    StaticKey {
        override fun invoke(item: Any?): Any {
            // The span equals maxLineSpan, so the item takes the whole row.
            return GridItemSpan((item as LazyGridItemSpanScope).maxLineSpan)
        }
    },
    LabelSelectable {
        override fun invoke(node: Any?) {
            // Semantics block that sets no properties.
            node as SemanticsPropertyReceiver
        }
    },
    FilterLabel {
        override fun invoke(r: Any?): Any {
            val group = r as FilterGroup
            // A quick filter is keyed by its filter's id, and any other group by its own key.
            return if (group is QuickFilterViewData) group.filter.id else group.key
        }
    },
}
