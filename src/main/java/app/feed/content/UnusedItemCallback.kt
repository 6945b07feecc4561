/*
 * Provides a no-op handler for secondary-button events, which LaneComposable supplies to
 * ArticleContent.
 */
package app.feed.content

import ixnobex.SecondaryButtonViewData
import kotlin.Unit

internal class UnusedItemCallback : (String, String?, String?, SecondaryButtonViewData) -> Unit {
    // Intentionally ignores all of its arguments.
    override fun invoke(param1: String, param2: String?, param3: String?, param4: SecondaryButtonViewData) {
    }
}
