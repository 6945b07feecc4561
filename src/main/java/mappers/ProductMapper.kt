/*
 * Converts a ProductModel theme into ThemePageViewData. It copies the title and converts the
 * optional header, the optional highlighted recipe and the search parameters. fillHorizontalSpace
 * is fixed per mapper instance and affects only the highlighted recipe.
 */
package mappers

import images.toImageSource
import app.home.lanes.ThemePageHeaderViewData
import app.home.lanes.ThemePageViewData
import app.home.lanes.ThemeSearchParamsViewData
import model.ProductModel
import recipeviews.toRecipeViewData

class ProductMapper(val fillHorizontalSpace: Boolean) : (ProductModel) -> ThemePageViewData {
    /**
     * A null header or a null highlighted recipe stays null in the result.
     */
    override operator fun invoke(theme: ProductModel) = ThemePageViewData(
        title = theme.title,
        header = theme.header?.let {
            ThemePageHeaderViewData(it.id, it.title, it.images.toImageSource())
        },
        highlightedRecipe = theme.highlightedRecipe?.let {
            // The highlighted recipe is mapped with no favorite ids, so the theme's own favorite
            // state is not applied here.
            it.toRecipeViewData(
                favoriteRecipeIds = emptyList(),
                fillHorizontalSpace = fillHorizontalSpace,
                showDietaryFeedback = false
            )
        },
        themeSearchParams = theme.themeSearchParams.let {
            // Null search text becomes an empty string and null priority ids become an empty list.
            // sortBy is passed on as its name.
            ThemeSearchParamsViewData(
                searchText = it.searchText.orEmpty(),
                filters = it.filters,
                sortBy = it.sortBy.name,
                priorityRecipeIds = it.priorityRecipeIds.orEmpty()
            )
        }
    )

}
