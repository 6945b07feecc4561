package productdetail

import app.checkout7.Product2
import app.fir.model.ProductDetailsModel

/** The product detail page's data: a product's details and the other products of its brand. */
interface ProductDetailRepository {
    suspend fun loadProductDetails(webShopId: Long, fromRecentlyViewedDestination: Boolean): ProductDetailsModel

    suspend fun getProductVariants(productWebshopId: Long, brand: String, taxonomyId: Long?, page: Int): List<Product2>?
}
