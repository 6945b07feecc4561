/*
 * A stateless one-argument function whose `kind` picks a mapping: a text layout is ignored, a
 * quick filter yields its first filter's list, a regex match yields its first group, and an
 * adapter delegate resolves an enum.
 */
package app.ui.components

import androidx.compose.ui.text.TextLayoutResult
import app.helpers.EnumResolver
import app.ui.listitems.AdapterDelegate
import filter.QuickFilterViewData

class MappingFunction1(
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> invoke(p1 as TextLayoutResult)
            1 -> invoke(p1 as QuickFilterViewData)
            2 -> invoke(p1 as MatchResult)
            else -> invoke(p1 as AdapterDelegate)
        }
    }

    fun invoke(layoutResult: TextLayoutResult) {
    }

    fun invoke(viewData: QuickFilterViewData): Any? {
        return viewData.firstFilter.filters
    }

    fun invoke(match: MatchResult): String {
        // This requires the regex to have a capturing group, otherwise it throws
        // IndexOutOfBoundsException; for example, pattern "id=(\d+)" on "id=42" gives "42".
        return match.groupValues[1]
    }

    fun invoke(delegate: AdapterDelegate): Any? {
        return EnumResolver.forClass(delegate.javaClass)
    }
}
