package app.products.data2

import GQ.f_2
import GQ.j_2
import GQ.s_2
import GQ.t_2
import nl.ah.appie.domaindata.products.dto.ProductCard
import nl.ah.appie.domaindata.products.dto.SearchResponse
import nl.ah.appie.domaindata.products.dto.SuggestionsResponse

/**
 * Paths are relative to the client's base URL; nullable query arguments left null are not sent.
 */
interface ProductSearchApi {

    /**
     * The barcode is put into the path, so it must not contain a slash.
     */
    @f_2("product/search/v1/gtin/{barcode}")
    suspend fun getProductByBarcode(
        @s_2("barcode") barcode: String,
    ): ProductCard

    /**
     * Each id in the list is sent as its own "ids" query parameter.
     */
    @f_2("product/search/v2/products")
    suspend fun getProducts(
        @t_2("ids") ids: List<Long>,
        @t_2("sortOn") sortOn: String?,
    ): List<ProductCard>

    @f_2("product/search/v2")
    suspend fun searchProducts(
        @t_2("query") query: String?,
        @t_2("filters") filterOptions: String?,
        @t_2("sortOn") sortOn: String?,
        @t_2("size") size: Int?,
        @t_2("page") page: Int?,
        @t_2("taxonomyId") taxonomyId: Long?,
        @t_2("adType") adType: String?,
        @j_2 headerMap: Map<String, String>,
    ): SearchResponse

    /**
     * The query is marked as already encoded, so the caller must escape reserved characters before
     * passing it.
     */
    @f_2("product/search/v2/suggestions")
    suspend fun getSuggestions(
        @t_2("query", encoded = true) query: String,
        @t_2("amount") amount: Int,
        @j_2 headerMap: Map<String, String>,
    ): SuggestionsResponse
}
