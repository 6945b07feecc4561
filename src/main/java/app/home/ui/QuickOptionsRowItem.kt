/*
 * Grid item that shows the quick options row for the filter options. The click handler fills the
 * quick option click slot, which compiles only because QuickOptionsInteractionPayload is an
 * EntryPointPayload.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.entrypoint.EntryPointPayload
import app.entrypoint.QuickOptionsViewData

class QuickOptionsRowItem(
    private val filterOptions: List<QuickOptionsViewData>,
    private val onEntryPointClick: (EntryPointPayload) -> Unit,
    private val onEntryPointImpression: (EntryPointPayload) -> Unit
) {
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
    ) {
        quickOptionsRow(
            filterOptions,
            onEntryPointClick,
            onEntryPointImpression
        )
    }
}
