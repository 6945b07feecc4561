/*
 * Wraps image URLs for one entry of a category's previews list.
 */
package cookbook.view2

import image.source.ImageSource

data class RecipeCategoryRenditionsViewData(
    val renditions: ImageSource.Urls,
)
