/*
 * Each enum constant is a one-argument function. It casts its untyped argument to one expected
 * type and derives one value from it: a full-row grid span, a heading semantics flag, a label, a
 * time-range text or an inverted orderable flag. An argument of any other type throws
 * ClassCastException.
 */
package app.feed.content

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import filter.QuickFilterViewData
import app.delivery.PupOpeningHoursInterval
import app.orderui.ProductItem

private enum class ItemFieldMapper : (Any?) -> Any {
    TypeSum {
        override fun invoke(item: Any?): Any {
            // maxLineSpan is the widest span a line allows, so with 3 columns the item fills all
            // 3.
            return GridItemSpan((item as LazyGridItemSpanScope).maxLineSpan)
        }
    },
    ActionLabelSelectable {
        override fun invoke(node: Any?) {
            (node as SemanticsPropertyReceiver).heading()
        }
    },
    StationaryLabel {
        override fun invoke(r1: Any?): Any {
            return (r1 as QuickFilterViewData).label
        }
    },
    DeepLinkOpeningHours {
        override fun invoke(r1: Any?): Any {
            val pupOpeningHoursInterval = r1 as PupOpeningHoursInterval
            // For example, from 09:00 and to 17:00 give "09:00 - 17:00".
            return pupOpeningHoursInterval.from + " - " + pupOpeningHoursInterval.to
        }
    },
    NotOrderable {
        override fun invoke(r1: Any?): Any {
            // Yields true exactly when the product cannot be ordered.
            return (r1 as ProductItem).isOrderable.not()
        }
    },
}
