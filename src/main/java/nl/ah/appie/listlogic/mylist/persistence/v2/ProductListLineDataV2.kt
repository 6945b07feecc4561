/*
 * Stores a product list line as common line data plus a ProductDataV2 snapshot of the product, and
 * converts in both directions. fromProductListLine copies the formatted webshop id, description,
 * size and images out of the shoppable. toListLine builds a ProductListLine from that snapshot and
 * then restores the shared fields.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import app.mapping3.formatWebShopItemId

@Keep
internal data class ProductListLineDataV2(
    private val commonData: CommonListLineDataV2,
    private val product: ProductDataV2
) : ListLineDataV2 {

    companion object {
        /**
         * This type tag is written into the common data and equals the "product" string that
         * ListLineDataV2Deserializer checks.
         */
        private const val LINE_TYPE = "product"

        fun fromProductListLine(line: ProductListLine) =
            ProductListLineDataV2(
                commonData = with(CommonListLineDataV2) { CommonListLineDataV2(LINE_TYPE).fromListLine(line) },
                product = line.shoppable.let {
                    ProductDataV2(
                        itemId = it.webshopId.formatWebShopItemId(),
                        description = it.description,
                        salesUnitSize = it.salesUnitSize,
                        images = ArrayList(it.images.map { image ->
                            ImageCommandV2(
                                height = image.height,
                                width = image.width,
                                url = image.url
                            )
                        })
                    )
                }
            )
    }

    fun toListLine(): ListLine<out ListItem> =
        ProductListLine(product.toProduct()).apply {
            // setDefaultFields runs on the line only after it is constructed, and it receives
            // "SHOPPABLE" as its second argument.
            commonData.setDefaultFields(this, "SHOPPABLE")
        }
}
