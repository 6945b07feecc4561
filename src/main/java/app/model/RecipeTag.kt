/*
 * Pairs a tag key with its value, both as plain strings.
 */
package app.model

data class RecipeTag(val tagKey: String, val tagValue: String)
