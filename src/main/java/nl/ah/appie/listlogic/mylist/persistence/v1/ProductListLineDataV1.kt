/*
 * Persists a product line in two directions: fromProductLine copies the shared line fields through
 * copyFromLine and snapshots the product into a ProductDataV1, while toListLine builds a
 * ProductListLine from that snapshot and restores the shared fields.
 */
package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import dc.toId
import j70.BonusProduct
import java.util.ArrayList
import nl.ah.appie.dto.shoppinglist.UpdateItem
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import app.listing.ListItem as Shoppable
@Keep
internal class ProductListLineDataV1 : ListLineDataV1() {
    private var product: ProductDataV1? = null

    override fun toListLine(): ListLine<out Shoppable> {
        // The !! throws when no product was stored.
        val result = ProductListLine(product!!.toProduct())
        // Restored product lines are always typed SHOPPABLE, whatever line_type held.
        setDefaultFields(result, UpdateItem.Type.SHOPPABLE.name)
        return result
    }

    companion object {
        private const val LINE_TYPE = "product"

        /**
         * Create a ProductData
         *
         * @param line product line object
         * @return ProductListLineDataV1 of a line
         */
        fun fromProductLine(line: ProductListLine): ProductListLineDataV1 {
            val result = ProductListLineDataV1()
            // This "product" tag is the value hasLineType can match for this subtype.
            result.line_type = LINE_TYPE
            copyFromLine(result, line)

            val product: BonusProduct = line.shoppable

            result.product = ProductDataV1(
                description = product.description,
                salesUnitSize = product.salesUnitSize,
                images = ArrayList(product.images.map { ImageCommandV1(it.height, it.width, it.url) }),
                itemId = product.apiId.toId()
            )

            return result
        }
    }
}
