/*
 * Renders one entry point of a grid section. It takes the entry at the given index, wraps it with
 * that index and the section's resolved title in an interaction payload, and shows it as a
 * ShelfItem. The impression and click handlers both get the same remembered payload, so both
 * report the same index and list name.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.entrypoint.EntryPointInteractionPayload
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import app.util5.impression

class EntryPointItemContent(
    private val entries: List<EntryPointViewData>,
    private val title: UiText,
    private val onEntryPointImpression: (EntryPointPayload) -> Unit,
    private val onEntryPointClick: (EntryPointPayload) -> Unit,
) {
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
    ) {
        // The index must be valid for entries.
        val entry = entries[p2]
        // The title is resolved on each composition, so the list name follows the current
        // resources, for example after a locale change.
        val resolvedTitle = title.resolve(resources())
        // The payload is rebuilt whenever the entry, its position or the section title changes.
        val entryPointInteractionPayload =
            remember(entry, p2, resolvedTitle) {
                EntryPointInteractionPayload(
                    data = entry,
                    index = p2,
                    listName = resolvedTitle,
                )
            }
        ShelfItem(
            item = entry,
            modifier = Modifier
                .padding(
                    horizontal = ThemeLocals.spacings.current.cardSpacing()
                )
                .impression(
                    entryPointInteractionPayload,
                    onImpression = { onEntryPointImpression(entryPointInteractionPayload) }),
            onClick = { onEntryPointClick(entryPointInteractionPayload) }
        )
    }
}
