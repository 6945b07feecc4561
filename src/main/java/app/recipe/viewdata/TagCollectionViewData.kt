/*
 * Wraps a list of tag items as a single collection value.
 */
package app.recipe.viewdata

data class TagCollectionViewData(val items: List<TagItemViewData>)
