/*
 * Lazy-list item content that shows the quick filter chip at the given index, with the click
 * callback and a modifier derived from the item scope. It skips when the change flags allow it.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.batch.android.g.i_2
import filter.QuickFilterViewData

class QuickFilterItemContent(
    val items: List<QuickFilterViewData>,
    val onQuickFilterClicked: (QuickFilterViewData) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int = changed
        // When the caller left the scope bits unset, it records 4 if the scope changed and 2 if
        // not. The index works the same way with 32 or 16, so changed = 0 with only the index
        // changed gives 34.
        if (changed and 14 == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 112 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val quickFilterViewData = items[index]
        composer.startReplaceableGroup(1460486391)
        val modifier = i_2.a(scope)
        showQuickFilterChip(
            quickFilterViewData,
            onQuickFilterClicked,
            modifier,
            composer,
            0
        )
        composer.endReplaceableGroup()
    }
}
