/*
 * Holds a recipe's times as text and as numbers; only totalTime's number is required, the others
 * default to null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeTime(
    val completeTotalTime: String,
    val totalTime: Int,
    val completeCookTime: String,
    val completeOvenTime: String,
    val completeWaitTime: String,
    val cookTime: Int? = null,
    val ovenTime: Int? = null,
    val waitTime: Int? = null
)
