package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import app.checkout7.Product2
import app.mapping3.parseWebShopItemId

/**
 * @property description Description of the product.
 * @property salesUnitSize Size indication for the selling unit, e.g. "370 g."
 * @property itemId Item id of the product.
 * @property sourceId Legacy id of the product, used when [itemId] is not available.
 */
@Keep
internal data class ProductDataV2(
    private val description: String? = null,
    private val salesUnitSize: String? = null,
    private val itemId: String? = null,
    private val sourceId: String? = null,
    private val images: ArrayList<ImageCommandV2> = arrayListOf()
) {

    /**
     * Every restored product is marked available and given the AH shop type, whatever it was when
     * saved.
     */
    fun toProduct(): Product2 =
        Product2(
            isAvailable = true,
            description = description,
            salesUnitSize = salesUnitSize,
            //prefer the new itemId, fallback to (webshop itemId) that is stored in sourceId
            webshopId = (itemId ?: sourceId).parseWebShopItemId(),
            shopType = Product2.ShopType.AH,
            images = images.map { it.toImageModel() }
        )
}
