/*
 * Sealed view data for an order action, holding an icon, title, subtitle, trailing icon and click
 * callback; both icons keep their defaults unless a subclass passes its own.
 */
package app.ui.viewdata2

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText

sealed class OrderActionViewData(
    val icon: Int = R.drawable.ic_bag_modifier_24,
    val title: UiText,
    val subtitle: UiText,
    val trailingIcon: Int = 2131231849,
    open val action: () -> Unit
) {
    /**
     * Title and subtitle are fixed resource strings, so only the callback varies, and data-class
     * equality compares action alone.
     */
    data class PreviouslyBought(override val action: () -> Unit) : OrderActionViewData(
        title = ResourceString(R.string.title_journey_tile_action_previously_bought, null),
        subtitle = ResourceString(R.string.subtitle_journey_tile_action_previously_bought, null),
        action = action
    )
}
