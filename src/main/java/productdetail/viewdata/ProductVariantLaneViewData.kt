/*
 * Product detail content listing variant product cards under one parentProductId, with a fixed
 * resource title.
 */
package productdetail.viewdata

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.model.basket.ProductCardViewData

/**
 * Variant Lane related products
 */
data class ProductVariantLaneViewData(
    val parentProductId: String,
    val products: List<ProductCardViewData>
) : ProductDetailContent {

    val title: ResourceString = ResourceString(R.string.product_overview_variants)

    /**
     * Returns a new instance with the same parentProductId and the given list; the title is
     * rebuilt from the same resource, so it matches.
     */
    fun withProducts(products: ArrayList<ProductCardViewData>): ProductVariantLaneViewData {
        return ProductVariantLaneViewData(parentProductId, products)
    }
}
