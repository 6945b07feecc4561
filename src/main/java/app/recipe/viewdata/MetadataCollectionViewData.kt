/*
 * Wraps an ordered list of recipe metadata entries.
 */
package app.recipe.viewdata

data class MetadataCollectionViewData(val items: List<MetadataViewData>)
