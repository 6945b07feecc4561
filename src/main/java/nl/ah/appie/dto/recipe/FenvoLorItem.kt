/*
 * Pairs a product id with an integer quantity; @Keep shields it from shrinker renaming.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
public data class FenvoLorItem(

    val productId: Long,

    val quantity: Int,

)
