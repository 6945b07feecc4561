/*
 * Wraps the recommended product list that a lane mapping takes as input.
 */
package app.crosssell3

import product.model.RecommendedProductList

interface RecommendedFenvoTiaMapping {
    data class Params(
        val recommendedProductList: RecommendedProductList
    )
}
