/*
 * Holds the hd and sd stream strings for a recipe video.
 */
package app.model

data class RecipeVideoStreams(val hd: String, val sd: String)
