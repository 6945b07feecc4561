/*
 * Groups themed products and recipes; every field has a default, but both lists are nullable.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Theme(
    val description: String = "",
    val id: Long = 0,
    val image: Image = Image(),
    val name: String = "",
    val products: List<ProductCard>? = listOf(),
    val recipes: List<RecipeSummary>? = listOf(),
    )
