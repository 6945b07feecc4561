/*
 * Loads product details and same-brand variants for the product detail screen. Details are fetched
 * by a coroutine object handed this repository and run inside one coroutine scope, while variants
 * come from a brand search.
 */
package productdetail

import graphql.GraphQLClient
import app.checkout7.Product2
import app.fir.model.ProductDetailsModel
import kotlinx.coroutines.coroutineScope
import app.product.mapping.mapProductCard
import productdetails.ProductDetailApi
import app.products.data2.ProductSearchApi
import app.shoppinglist.ShoppingListSummary2

class DefaultProductDetailRepository(
    private val linesEditor: ShoppingListSummary2,
    val productDetailApi: ProductDetailApi,
    private val productSearchApi: ProductSearchApi,
    val graphQLClient: GraphQLClient,
) : ProductDetailRepository {
    /** The REST details and the GraphQL images and bundles of one product, fetched side by side. */
    override suspend fun loadProductDetails(webShopId: Long, fromRecentlyViewedDestination: Boolean): ProductDetailsModel =
        coroutineScope { ProductDetailsFetchCoroutine(this@DefaultProductDetailRepository, webShopId, fromRecentlyViewedDestination)(this) }

    /**
     * Sends page + 1, so page 0 requests page 1, searches by brand and optional taxonomy, drops
     * the product itself and returns null rather than an empty list.
     */
    override suspend fun getProductVariants(productWebshopId: Long, brand: String, taxonomyId: Long?, page: Int): List<Product2>? =
        productSearchApi.searchProducts(
            null,
            "brand=$brand",
            null,
            page + 1,
            null,
            taxonomyId,
            null,
            emptyMap(),
        ).products
            .filterNot { product -> product.webshopId == productWebshopId }
            .map { productCard -> productCard.mapProductCard() }
            .ifEmpty { null }
}
