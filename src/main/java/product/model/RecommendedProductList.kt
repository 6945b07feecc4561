/*
 * Products recommended for one parent product id, tagged by type.
 */
package product.model

import app.checkout7.DataLakeModel
import app.checkout7.Product2

data class RecommendedProductList(
    val parentProductId: String,
    val products: List<Product2>,
    val dataLake: DataLakeModel,
    val type: RecommendationType
) {
    /**
     * Each type carries its string form, e.g. CROSS_SELL has "cross_sell".
     */
    enum class RecommendationType(val value: String) {
        ALTERNATIVE("alternative"),
        CROSS_SELL("cross_sell"),
    }
}
