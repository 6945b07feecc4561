/*
 * Bundles the screen's event callbacks into one value; each defaults to a no-op, so callers set
 * only the handlers they need and unset events do nothing.
 */
package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem

data class PelneTroScreenActions(
    val onBackPressed: () -> Unit = {},
    val onBonusTermsClicked: () -> Unit = {},
    val onItemClicked: (DeliveryDiscountItem) -> Unit = {},
    val onItemSwipedRight: (DeliveryDiscountItem) -> Unit = {},
    val onMinusClicked: (DeliveryDiscountItem) -> Unit = {},
    val onSnackBarDismissed: () -> Unit = {},
    val onPlusClicked: (DeliveryDiscountItem) -> Unit = {},
    val onRetryClicked: () -> Unit = {},
)
