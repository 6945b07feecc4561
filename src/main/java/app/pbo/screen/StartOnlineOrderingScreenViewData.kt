/*
 * Same title and subtitle as the in-store purchases dialog, but with its own icon and a footer
 * about starting online ordering.
 */
package app.pbo.screen

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

data object StartOnlineOrderingScreenViewData : BaseViewData(
    iconRes = R.drawable.ic_dialog_start_online_ordering,
    title = ResourceString(R.string.your_basket_is_full),
    subtitle = ResourceString(R.string.you_can_place_a_pick_up_order_by_enabling),
    footer = ResourceString(R.string.startOnlineOrderingFooter),
)
