/*
 * Carries the same fields as PutItemV1, but each has a default and strikethrough may be null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class PutItemV8 (
    val description: String = "",
    val originCode: String = "",
    val productId: Long? = null,
    val quantity: Int = 0,
    val recipeId: Long? = null,
    val strikethrough: Boolean? = null
)
