/*
 * Sends any clicked item, product or not, to the view model's navigation wrapped in a
 * DetailsDestination; the callback holds nothing but the view model reference.
 */
package app.pelnetro.ui

import pelnetro.presentation.PelneTroViewModel
import app.delivery.discount.DeliveryDiscountItem
import app.ui.destinations.Destination

/**
 * User wants to view product details
 * */
internal class OnItemClickedReference(private val viewModel: PelneTroViewModel) : (DeliveryDiscountItem) -> Unit {
    override fun invoke(viewData: DeliveryDiscountItem) {
        viewModel.sendNavigationDestination(Destination.DetailsDestination(viewData))
    }
}
