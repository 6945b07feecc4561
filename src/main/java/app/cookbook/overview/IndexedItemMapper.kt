package app.cookbook.overview

import cookbook.view2.CookbookItem

// Resolves the content type of the category at the given index.
internal class IndexedItemMapper(
    private val contentType: (CookbookItem.RecipeCategoryViewData) -> Any?,
    private val items: List<CookbookItem.RecipeCategoryViewData>,
) : (Int) -> Any? {
    /**
     * The index must be valid for items; the lookup throws otherwise.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
