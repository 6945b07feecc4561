/*
 * Holds one recipe ingredient with its amount, unit, description and linked product card. Every
 * field is nullable and defaults to null, so partial data still builds an instance.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class IngredientProduct(
    val id: Long? = null,
    val quantity: Double? = null,
    val quantityUnit: Noun? = null,
    val description: Noun? = null,
    val additionalInfo: String? = null,
    val completeText: String? = null,
    val product: ProductCard? = null,
    val productQuantity: Int? = null,
    val optional: Boolean? = null,
    val curatedBonus: Boolean? = null
)
