/*
 * Describes one item; only productId and recipeId are optional, every other field is required.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class PutItemV1 (
    val description: String,
    val quantity: Int,
    val originCode: String,
    val strikethrough: Boolean,
    val productId: Long? = null,
    val recipeId: Long? = null
)
