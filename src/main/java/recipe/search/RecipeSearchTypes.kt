/*
 * Groups the search types that run over cookbook favourite recipes; the list merger uses it to
 * decide favourite icon visibility.
 */
package recipe.search

import app.search5.RecipeSearchType

object RecipeSearchTypes {
    val COOKBOOK_SEARCH_TYPES: Set<RecipeSearchType> =
        setOf(
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH,
            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW,
        )
}
