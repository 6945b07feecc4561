/*
 * Stores a product's description, unit size, id and images for a saved list line, and rebuilds a
 * BonusProduct from them when the line is restored.
 */
package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import dc.toLongId
import j70.BonusProduct
import java.util.ArrayList

@Keep
internal class ProductDataV1(
    private val description: String? = null,
    private val salesUnitSize: String? = null,
    private val itemId: String? = null,
    private val sourceId: String? = null,
    private val images: ArrayList<ImageCommandV1> = arrayListOf()
) {
    /**
     * Creates new object of [BonusProduct]
     *
     * @return new instance of BonusProduct
     */
    fun toProduct(): BonusProduct {
        // The id comes from itemId, with sourceId used only when itemId is null; seller and online
        // availability are fixed here, and toImageModel throws on a missing image height or width.
        return BonusProduct.copy(
            images = images.map { it.toImageModel() },
            salesUnitSize = salesUnitSize,
            seller = BonusProduct.Seller.AH,
            description = description,
            apiId = (itemId ?: sourceId).toLongId(),
            isAvailableOnline = true
        )
    }

    companion object
}
