/*
 * Closed set of rich content blocks that all share an image, products, text and title and are
 * Markers, so a when over them can cover every case.
 */
package product.model

import app.helpers.Marker
import app.image.ImageModel
import app.checkout7.Product2

sealed class RichContentModel(
    open val image: ImageModel,
    open val products: List<Product2>,
    open val text: String,
    open val title: String,
) : Marker {
    /**
     * Has the same fields as RichContentProductModel, yet the two never compare equal, because
     * data class equality also checks the class.
     */
    data class SponsoredProductsModel(
        override val image: ImageModel,
        val largeImage: ImageModel,
        override val products: List<Product2>,
        val searchTerm: String,
        val subtitle: String,
        override val text: String,
        override val title: String,
    ) : RichContentModel(image, products, text, title)

    data class RichContentProductModel(
        override val image: ImageModel,
        val largeImage: ImageModel,
        override val products: List<Product2>,
        val searchTerm: String,
        val subtitle: String,
        override val text: String,
        override val title: String,
    ) : RichContentModel(image, products, text, title)
}
