/*
 * Declares how product header view data is built from a product details model, a product-choice
 * flag and a selected image index.
 */
package app.product.listing

import app.fir.model.ProductDetailsModel
import productdetail.viewdata.DefaultProductDetailHeaderViewData

interface ProductViewContract {
    fun buildState(params: Params): DefaultProductDetailHeaderViewData

    data class Params(
        val model: ProductDetailsModel,
        val showChooseProduct: Boolean,
        val selectedImageIndex: Int
    )
}
