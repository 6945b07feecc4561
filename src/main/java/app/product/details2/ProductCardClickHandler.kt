package app.product.details2

import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import Xr.ScratchedOfferSegmentViewModel
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

/**
 * Two-argument product callback whose behaviour depends on kind. With kind 0, target must be a
 * ProductDetailFragment, and the call marks the product as a favourite. With any other kind,
 * target must be a ScratchedOfferSegmentViewModel, and the call adds the product to the cart with
 * a tracking key. A mismatched target throws ClassCastException at the cast.
 */
class ProductCardClickHandler(
	val kind: Int,
	val target: Any,
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

	override operator fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
		when (kind) {
			0 -> { val f = target as ProductDetailFragment
				val pFragment = f.viewModel2
				pFragment.markFavorite(position, product, product.title)
			}
			else -> { val f = target as ScratchedOfferSegmentViewModel
				val trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product")
				f.addToCart(position, product, trackingId)
			}
		}
	}
}
