/*
 * Product detail content listing product cards; the title comes from a fixed string resource, not
 * from the constructor.
 */
package productdetail.viewdata

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.model.basket.ProductCardViewData

data class ProductRelatedVirtualBundlesViewData(
    val products: List<ProductCardViewData>
) : ProductDetailContent {
    val title: ResourceString = ResourceString(R.string.data_other_box)
}
