/*
 * Holds the title, optional subtitle, slots and selection callback, and when invoked during
 * composition lays out a header followed by one SlotCard per slot, in list order.
 */
package app.compose.renderers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slots2.Slot2
import app.slot.SlotId
import app.theme5.AppTheme
import app.theme.contentPadding

/**
 * Renders the slot list under its title; the card's content invokes it.
 */
class SlotsContentLambda(
    private val title: String,
    private val subtitle: String?,
    private val slots: List<Slot2>,
    private val onSlotSelected: (SlotId) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column {
            SlotsTitle(title = title, subtitle = subtitle)
            // The theme's content padding applies only to the cards, not to the header above them,
            // and the theme's spacing separates the cards.
            Column(
                modifier = Modifier.padding(contentPadding()),
                verticalArrangement = Arrangement.spacedBy(AppTheme.LocalSpacing.current.spacing),
            ) {
                // Each card's callback closes over its own slot, so a tap passes that slot's
                // slotId to onSlotSelected; an empty list leaves only the header.
                slots.forEach { slot ->
                    SlotCard(viewData = slot, onSlotSelected = { onSlotSelected(slot.slotId) })
                }
            }
        }
    }
}
