/*
 * Shows the section's card images in a CategorySelector and passes selections to onSelect.
 */
package app.feed.content

import androidx.compose.runtime.Composable
import ixnobex.CategoryLaneViewData
import kotlin.Unit

internal class SectionComposable(
        private val section: CategoryLaneViewData,
        private val onSelect: (String, Boolean) -> Unit
) {

    @Composable
    fun Content() {
        CategorySelector(categories = section.cardImages, onSelect = onSelect)
    }
}
