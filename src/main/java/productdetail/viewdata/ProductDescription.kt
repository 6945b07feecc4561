/*
 * Holds a product's description text and its property list, and either may be null.
 */
package productdetail.viewdata

import app.fir.model.ProductDetailPropertyModel

data class ProductDescription(
    val description: String?,
    val descriptionProperties: List<ProductDetailPropertyModel>?
)
