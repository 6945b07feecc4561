/*
 * Rebuilds a RecipeIngredient from a stored title, recipe id and optional search term.
 */
package nl.ah.appie.listlogic.mylist.persistence.v1

import androidx.annotation.Keep
import hj0.SearchTermNormalizer
import j70.RecipeIngredient

@Keep
internal class RecipeIngredientDataV1 {
    @JvmField
    internal var title: String? = null
    @JvmField
    internal var recipeId: String? = null
    @JvmField
    internal var searchTerm: String? = null

    fun toRecipeIngredient(): RecipeIngredient {
        // A missing recipeId becomes 0, while a non-numeric one makes toLong throw.
        val parsedId = recipeId?.toLong() ?: 0L
        // With no stored search term, one is made by normalizing the trimmed title; the title must
        // be non-null on both paths.
        return if (searchTerm == null) {
            val titleTrimmed = title!!.trim()
            RecipeIngredient(parsedId, SearchTermNormalizer.normalize(titleTrimmed), titleTrimmed)
        } else {
            RecipeIngredient(parsedId, searchTerm!!, title!!)
        }
    }

    companion object
}
