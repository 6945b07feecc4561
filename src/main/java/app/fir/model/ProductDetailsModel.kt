/*
 * Holds one product with its optional texts, detail properties, parsed product information, images
 * and optional related product lists as plain immutable data, with no parceling of its own.
 */
package app.fir.model

import app.checkout7.Product2
import app.fenvolor.FenvoLorProductList

data class ProductDetailsModel(
    val product: Product2,
    val nix18: Boolean,
    val bonusSegmentDescription: String?,
    val description: String?,
    val extraDescription: String?,
    val descriptionProperties: List<ProductDetailPropertyModel>?,
    val disclaimerText: String?,
    val unitPriceDescription: String?,
    val productFir: ProductFirModel,
    val productDetailsImages: ProductDetailsImagesModel,
    val fenvoLorProductList: FenvoLorProductList?,
    val relatedVirtualBundles: List<Product2>?,
)
