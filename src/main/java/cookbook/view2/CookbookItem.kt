/*
 * Models the two item kinds of the cookbook view; being sealed, an exhaustive `when` over it needs
 * exactly these two branches.
 */
package cookbook.view2

import image.source.ImageSource

sealed class CookbookItem {
    data class RecipeCategoryViewData(
        val id: Int,
        val name: String,
        val size: Int,
        val previews: List<RecipeCategoryRenditionsViewData>,
        val isDefault: Boolean,
    ) : CookbookItem()

    data class RecentlyShoppedViewData(
        val recipesCount: Int,
        val images: List<ImageSource.Urls>,
    ) : CookbookItem()
}
