package app.products.domain

import app.checkout7.Product2
import arrow.core.Either
import app.search2.ProductSearchResultModel
import app.search2.Suggestion
import app.util.result.ApiError

/**
 * The product search data: a product by barcode, search pages (plain and with facets), query
 * suggestions and products by id; DefaultProductRepository implements it over the search API (the
 * searches' failures come back as an ApiError, as its safeApiCall gives them).
 */
interface ProductRepository {
    suspend fun getProductByBarCode(barcode: String): Product2?

    suspend fun searchProducts(
        query: String?,
        filterOptions: String?,
        sortOn: String?,
        size: Int?,
        page: Int?,
        taxonomyId: Long?,
        adType: String?,
        resultCount: Int?,
        headerMap: Map<String, String>,
    ): Either<ApiError, ProductSearchResultModel>

    suspend fun getSuggestions(
        query: String,
        amount: Int,
        headerMap: Map<String, String>,
    ): List<Suggestion>

    suspend fun searchProductsWithFilters(
        query: String,
        facets: Map<String, List<String>>?,
        sortType: String?,
        size: Int?,
        page: Int?,
        intent: String?,
        orderId: Int?,
        searchHeaders: Map<String, String>,
    ): Either<ApiError, ProductSearchResultModel>

    /** The products of the given ids; sortOn names the order (the callers pass "INPUT_PRODUCT_IDS"). */
    suspend fun getProductsById(
        ids: List<Long>,
        sortOn: String?,
    ): List<Product2>
}
