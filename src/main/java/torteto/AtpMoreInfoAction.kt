/*
 * Reports a tap on an ATP product card to the checkout view model's brameFenTracker, with the card
 * position, the ATP screen path and the card's originalProduct.
 */
package torteto

import app.model.basket.BasketProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment

class AtpMoreInfoAction(private val fragment: CheckoutAtpFragment) : Function2<ItemRelativePosition, Any?, Unit> {

	override fun invoke(position: ItemRelativePosition, data: Any?) {
		val originalProduct = (data as BasketProductCardViewData).originalProduct
		fragment
			.checkoutViewModel
			.brameFenTracker
			.onItemClick(position, "/bestellen/overzicht/atp", originalProduct, null)
	}
}
