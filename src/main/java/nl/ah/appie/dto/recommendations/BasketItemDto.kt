/*
 * One basket line: position, product id and quantity, all required with no defaults.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
public data class BasketItemDto(

    val position: Int,

    val productId: Long,

    val quantity: Int,

)
