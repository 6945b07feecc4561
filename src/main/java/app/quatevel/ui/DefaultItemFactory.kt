package app.quatevel.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan

// Shared implementation of several two-argument lambdas, selected by variant.
class DefaultItemFactory(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            // Variant 0 spans a single column; any other variant returns Unit instead of a span.
            0 -> return GridItemSpan(1)
            else -> return Unit
        }
    }
}
