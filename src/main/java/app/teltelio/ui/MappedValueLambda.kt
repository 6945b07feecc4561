package app.teltelio.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import java.util.regex.Pattern

/**
 * One-argument mappers; [index] selects negation, a full-line grid span or regex quoting.
 */
internal class MappedValueLambda(private val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // Negates an Int; any other type throws ClassCastException.
            0 -> -(p1 as Int)
            // The span covers the full line, so the item takes a whole grid row.
            1 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            else -> Pattern.quote(p1 as String)
        }
    }
}
