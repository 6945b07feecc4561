/*
 * Wraps the slot list in a flat card that uses the caller's modifier, the theme's small shape and
 * a transparent background. Its content builds a SlotsContentLambda from the same arguments and
 * invokes it at once.
 */
package app.compose.renderers

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.slot.SlotId
import app.slots2.Slot2
import app.theme5.LocalAppSizes

@Composable
fun SlotsContainer(
    slots: ArrayList<Slot2>,
    title: String,
    subtitle: String?,
    onSlotSelected: (SlotId) -> Unit,
    modifier: Modifier,
) {
    // Zero elevation draws no shadow, so only the shape and the transparent background show.
    Card(
        modifier = modifier,
        shape = LocalAppSizes.current.small,
        backgroundColor = colorResource(id = R.color.transparent_background),
        elevation = 0.dp,
        content = {
            SlotsContentLambda(
                title = title,
                subtitle = subtitle,
                slots = slots,
                onSlotSelected = onSlotSelected
            )()
        }
    )
}
