/*
 * Handles a position-plus-data card callback in one of two ways chosen by kind: kind 0 reports a
 * dismissed ATP card to the checkout tracker, and any other kind marks a ProductCardViewData as
 * favorite in a ProductSearchViewModel using its itemId value.
 */
package torteto

import app.model.basket.BasketProductCardViewData
import app.model.basket.ProductCardViewData
import app.productsearch3.ProductSearchViewModel
import app.swipe.ItemRelativePosition
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment

class AtpPositionAction(private val target: Any, private val kind: Int) : Function2<ItemRelativePosition, Any?, Any?> {

	override fun invoke(position: ItemRelativePosition, data: Any?): Any? {
		when (kind) {
			0 -> {
				val originalProduct = (data as BasketProductCardViewData).originalProduct
				(target as CheckoutAtpFragment)
					.checkoutViewModel
					.brameFenTracker
					.onItemDismiss(position, "/bestellen/overzicht/atp", originalProduct, null)
			}
			else -> {
				val productCard = data as ProductCardViewData
				(target as ProductSearchViewModel).markFavorite(position, productCard, productCard.itemId.value)
			}
		}
		return Unit
	}
}
