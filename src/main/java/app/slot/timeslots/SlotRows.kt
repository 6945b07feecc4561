package app.slot.timeslots

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.slot.SlotId
import app.slots2.Slot2
import com.eldevex.albertheijn.R
import formatting.PriceFormatter

/*
 * The rows of a day's slot list (ArticleContent), one per SlotListItem kind; none stands in the tree, written from
 * their callers (TimeSlotsListContent2's calls) for the built rows.
 */

/** One delivery window: its time and charge; chosen slots are outlined; a slot that can't be booked is not clickable. */
@Composable
fun TimeSlot(viewData: Slot2, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val resources = LocalContext.current.resources
    val description = when (viewData) {
        is Slot2.AvailableSlot -> viewData.contentDescription
        is Slot2.UnavailableSlot -> viewData.contentDescription
    }.resolve(resources)
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = description }
            .then(if (viewData.isChoosable) Modifier.clickable(onClick = onClick) else Modifier),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(if (viewData.isSelected) 2.dp else 1.dp,
            if (viewData.isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.12f)),
    ) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(viewData.timeInterval, fontWeight = if (viewData.isSelected) FontWeight.Bold else null)
            when (viewData) {
                is Slot2.UnavailableSlot -> Text(stringResource(R.string.order_full_slot))
                is Slot2.AvailableSlot -> SlotPrice(viewData.price)
            }
        }
    }
}

@Composable
private fun SlotPrice(price: Slot2.Price) {
    when (price) {
        Slot2.Price.Free -> Text(stringResource(R.string.order_free_slot))
        is Slot2.Price.Regular -> Text(PriceFormatter.format(price.price))
        is Slot2.Price.Discounted -> Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(PriceFormatter.format(price.priceWithoutDiscount), textDecoration = TextDecoration.LineThrough)
            Text(PriceFormatter.format(price.price))
        }
        is Slot2.Price.DiscountedToFree -> Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(PriceFormatter.format(price.priceWithoutDiscount), textDecoration = TextDecoration.LineThrough)
            Text(stringResource(R.string.order_free_slot))
        }
    }
}

/** The nudged (eco) slots of the day under the delivery method's title and tooltip. */
@Composable
fun DeliveryNudge(title: String, tooltip: String?, slots: List<Slot2>, onSlotSelected: (SlotId) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title.ifEmpty { stringResource(R.string.order_eco_slot_title) }, fontWeight = FontWeight.Bold)
        Text(tooltip ?: stringResource(R.string.order_eco_slot_description), style = MaterialTheme.typography.body2)
        slots.forEach { slot -> TimeSlot(slot, { onSlotSelected(slot.slotId) }) }
    }
}

/** The toggle that shows or hides the day's full slots. */
@Composable
fun ShowMelvoNix(isCollapsed: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(if (isCollapsed) R.string.order_show_full_slots else R.string.order_hide_full_slots))
    }
}

/** The delivery bundle promotion between the slots. */
@Composable
fun BundlePromoBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(modifier.fillMaxWidth().clickable(onClick = onClick), shape = RoundedCornerShape(8.dp), color = MaterialTheme.colors.secondary) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.discover_delivery_bundle_title), fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.discover_delivery_bundle_subtitle), style = MaterialTheme.typography.body2)
        }
    }
}

/** The line between two price groups (and before the full slots). */
@Composable
fun PriceSeparator(modifier: Modifier = Modifier) {
    Divider(modifier.padding(vertical = 8.dp))
}

/** The header of the lowest price group. */
@Composable
fun LowestPriceCard(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.slots_lowest_price), modifier, fontWeight = FontWeight.Bold)
}

/** The day has no slot left to book. */
@Composable
fun NoAvailableSlotsView(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.delivery_slot_error_text_unavailable), modifier.fillMaxWidth().padding(vertical = 16.dp))
}

/** Under the time-sorted slots: the hint to pick another moment. */
@Composable
fun ChooseAnotherMoment(modifier: Modifier = Modifier) {
    Text(stringResource(R.string.slot_change_delivery_window), modifier.fillMaxWidth(), style = MaterialTheme.typography.body2)
}
