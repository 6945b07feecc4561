/*
 * Holds recipe timings: totalTime defaults to zero, and the other three default to null.
 */
package app.model

data class RecipeTimeModel(val cookTime: Int? = null, val ovenTime: Int? = null, val totalTime: Int = 0, val waitTime: Int? = null)
