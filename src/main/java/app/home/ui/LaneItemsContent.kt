/*
 * Renders one row of the overview's top lane. The entry point at the given index is shown as a
 * card or extended card row, and a tap passes onClick a payload naming the item, its index and the
 * "overview-top-lane" source. Entry points of other types get an empty box, so the row still
 * exists but shows nothing.
 */
package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.quatetec.ui.ListItemRows
import app.entrypoint.MyAhCardEntryPointViewData as CardEntryPointViewData
import app.entrypoint.EntryPointInteractionPayload
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData
import app.entrypoint.MyAhCardExtendedEntryPointViewData as ExtendedCardEntryPointViewData

class LaneItemsContent(
    private val lanes: List<EntryPointViewData>,
    private val onClick: (EntryPointPayload) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside lanes, so the caller's item count must equal lanes.size.
        val item = lanes[index]
        // The payload is remembered per item and index, so it follows changes to lanes.
        val payload = remember(item, index) { EntryPointInteractionPayload(item, index, "overview-top-lane") }
        when (item) {
            is CardEntryPointViewData -> {
                // The click lambda is remembered on onClick and payload, so recompositions reuse
                // one instance until either changes; at index 2 it calls onClick with the payload
                // built for lanes[2].
                ListItemRows.CardEntryPoint(
                    null,
                    item = item,
                    onClick = remember(onClick, payload) { { onClick(payload) } }
                )
            }
            is ExtendedCardEntryPointViewData -> {
                ListItemRows.ExtendedCardEntryPoint(
                    null,
                    item = item,
                    onClick = remember(onClick, payload) { { onClick(payload) } }
                )
            }
            else -> {
                // Handle unknown item types
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Empty content for unsupported items
                }
            }
        }
    }
}
