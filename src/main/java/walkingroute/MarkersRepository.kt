package walkingroute

import nl.ah.appie.dto.smartwalkingroute.WalkingRouteProductsRequest
import products.BonusProduct

/** Finds where the listed products lie in the store; products the store doesn't place are left out. */
class MarkersRepository(private val api: WalkingRouteApi) {

    suspend fun getMarkers(storeId: Long, products: List<BonusProduct>): List<ProductMarker> {
        val titles = products.associate { it.product.webshopId to it.product.title }
        return api.products(WalkingRouteProductsRequest(storeId, titles.keys.toList())).mapNotNull { position ->
            titles[position.productId]?.let { ProductMarker(position.productId, it, position.latitude, position.longitude) }
        }
    }
}
