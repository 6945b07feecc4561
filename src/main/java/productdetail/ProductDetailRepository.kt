package productdetail

import app.checkout7.Product2

/** The product detail page's data: the other products of a product's brand. */
interface ProductDetailRepository {
    suspend fun getProductVariants(productWebshopId: Long, brand: String, taxonomyId: Long?, page: Int): List<Product2>?
}
