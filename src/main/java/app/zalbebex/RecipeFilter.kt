/*
 * Pairs a filter group name with a list of string values under it.
 */
package app.zalbebex

data class RecipeFilter(val group: String, val values: List<String>)
