/*
 * Holds the sd and thumbnail image strings for a recipe video.
 */
package app.model

data class RecipeVideoImages(val sd: String, val thumbnail: String)
