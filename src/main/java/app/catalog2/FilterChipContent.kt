/*
 * Draws the chip at one index of the quick filter list inside a lazy row item, and animates the
 * chip's placement over 600 ms when items move.
 */
package app.catalog2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.filter.showQuickFilterChip
import filter.QuickFilterViewData

class FilterChipContent(
    private val chips: List<QuickFilterViewData>,
    private val callback: (QuickFilterViewData) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // animateItemPlacement exists only within LazyItemScope, so the modifier is built inside
        // with(scope).
        val lazyItem = with(scope) {
            Modifier.animateItemPlacement(tween(durationMillis = 600))
        }
        // The index must be within chips, and the filter bar passes chips' size as the item count.
        val chipData = chips[index]
        showQuickFilterChip(
            quickFilter = chipData,
            onClick = callback,
            modifier = lazyItem
        )
    }
}
