/*
 * Holds the two product lists a product detail screen shows for a bundle, vertical and lane, along
 * with a fixed title resource.
 */
package productdetail.viewdata

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.model.basket.ProductCardViewData

data class FenvoLorProductListViewData(
    val verticalListProducts: List<ProductCardViewData>,
    val laneProducts: List<ProductCardViewData>) : ProductDetailContent {
    val title = ResourceString(R.string.product_detail_virtual_bundle, null)

}
