/*
 * Carries a product id and an Int limit, plus basket items defaulting to null.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
public data class CrossSellsRequestV2(

    val productId: Long,

    val limit: Int,

    val basketItems: List<BasketItemDto>? = null,

)
