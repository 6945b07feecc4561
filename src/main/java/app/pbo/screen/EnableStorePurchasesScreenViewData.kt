/*
 * Fixed dialog content with a basket icon, a basket-is-full title, and a footer about in-store
 * purchases being enabled.
 */
package app.pbo.screen

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

data object EnableStorePurchasesScreenViewData : BaseViewData(
    iconRes = R.drawable.ic_dialog_basket,
    title = ResourceString(R.string.your_basket_is_full),
    subtitle = ResourceString(R.string.you_can_place_a_pick_up_order_by_enabling),
    footer = ResourceString(R.string.in_store_purchases_will_be_enabled_after),
)
