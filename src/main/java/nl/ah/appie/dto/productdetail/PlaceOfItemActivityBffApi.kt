/*
 * Wraps one optional place of product activity for an item.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class PlaceOfItemActivityBffApi(
    val placeOfProductActivity: PlaceOfProductActivityBffApi? = null,
)
