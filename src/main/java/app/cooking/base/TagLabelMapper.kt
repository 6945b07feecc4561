/*
 * Returns a tag's title for joining tags into the tracking string.
 */
package app.cooking.base

import app.recipe.viewdata.TagItemViewData

class TagLabelMapper : (TagItemViewData) -> String {
    override fun invoke(it: TagItemViewData): String = it.title
}
