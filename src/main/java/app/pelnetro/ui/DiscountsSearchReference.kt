/*
 * Implements a one-argument callback whose kind decides both the expected argument type and the
 * view model it is cast to; each cast throws ClassCastException when the callback runs with
 * mismatched types.
 */
package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem
import pelnetro.presentation.PelneTroViewModel
import app.velsario.VelsaRioCampaignDetailsAction
import velsario.VelsaRioCampaignDetailsViewModel
import app.ui.destinations.Destination

/**
 * Kind 0 opens product favorites for a product item,
 * any other kind passes a string to the campaign details view model.
 * */
internal class DiscountsSearchReference(private val viewModel: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(itemData: Any) {
        when (kind) {
            0 -> {
                val viewData = itemData as DeliveryDiscountItem
                // Items that are not products are ignored; for a product, navigation receives an
                // AlmeTia destination built from the original product's id.
                if (viewData is DeliveryDiscountItem.ProductItem) {
                    (viewModel as PelneTroViewModel).sendNavigationDestination(
                        Destination.AlmeTia(
                            viewData.productCardViewData.originalProduct.id,
                        ),
                    )
                }
            }

            else -> {
                // The string is passed unchanged inside a PremiumPromotion action.
                val value = itemData as String
                (viewModel as VelsaRioCampaignDetailsViewModel).actions.dispatch(
                    VelsaRioCampaignDetailsAction.PremiumPromotion(value),
                )
            }
        }
    }
}
