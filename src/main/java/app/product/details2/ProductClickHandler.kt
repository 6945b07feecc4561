package app.product.details2

import app.brand.ProductBrandViewModel
import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

/**
 * Two-argument product callback chosen by kind. With kind 0, target must be a
 * ProductDetailFragment, and the call removes the product from the cart through its view model.
 * With any other kind, target must be a ProductBrandViewModel, and the call adds the product to
 * the cart with a tracking key from ProductTrackingIdProvider. A wrong target type throws
 * ClassCastException.
 */
class ProductClickHandler(
	val kind: Int,
	val target: Any,
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

	override operator fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
		when (kind) {
			0 -> { val f = target as ProductDetailFragment
				val pFragment = f.viewModel2
				pFragment.removeFromCart(position, product, product.title)
			}
			else -> { val f = target as ProductBrandViewModel
				val trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product")
				f.addToCart(position, product, trackingId)
			}
		}
	}
}
