/*
 * Turns an untyped input into a value by kind: kind 0 gives a grid span covering the whole line,
 * and any other kind builds a two-part styled text.
 */
package app.stamps.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import styledtext.StyledText
import text.TextSource

class GroupItemMapper(val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
        else -> {
            // Element 1 must be a String, so the list needs at least two entries.
            val groups = value as List<*>
            listOf(
                StyledText.Part(TextSource("tot"), StyledText.Part.Size.M),
                StyledText.Part(TextSource(groups[1] as String), StyledText.Part.Size.XXXL),
            )
        }
    }
}
