/*
 * Handles a tap on a theme page. It records a ThemePage analytics event with the page title, then
 * builds RecipeSearchArgs of list type THEME_PAGE from the page's search parameters and its
 * optional header and highlighted recipe. It then posts Destination.RecipeSearch with those args,
 * so tracking always precedes navigation.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.analytics.events4.ThemePage
import app.home.Destination
import app.home.lanes.ThemePageViewData
import app.search5.RecipeSearchType as ListType
import app.models.RecipeSearchArgs
import app.models.RecipeSearchThemePageHeaderArgs
import app.models.RecipeSearchThemePageHighlightedRecipeArgs
import app.recipe.mapping.toRecipeAuthorArg

class ThemePageAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function2<ThemePageViewData, Int, Unit> {
    override fun invoke(
        p1: ThemePageViewData,
        p2: Int
    ): Unit =
        with(receiver as CookingOverviewViewModel) {
            eventTracker.track(
                ThemePage(p1.title)
            )
            // Query, filters, priority ids and sort order are copied unchanged from
            // themeSearchParams; the title doubles as screenTitle and p2 becomes positionInPager.
            val recipeSearchFilter = RecipeSearchArgs(
                listType = ListType.THEME_PAGE,
                searchQuery = p1.themeSearchParams.searchText,
                filterToggles = p1.themeSearchParams.filters,
                priorityRecipeIds = p1.themeSearchParams.priorityRecipeIds,
                sortOrder = p1.themeSearchParams.sortBy,
                recipeSearchThemePageHeaderArgs = p1.header?.let {
                    // let maps a missing header to null header args rather than building an object
                    // from it.
                    RecipeSearchThemePageHeaderArgs(
                        it.id,
                        it.title,
                        it.images,
                    )
                },
                recipeSearchThemePageHighlightedRecipeArgs = p1.highlightedRecipe?.let {
                    // A missing highlightedRecipe likewise gives null. Otherwise its author is
                    // converted with toRecipeAuthorArg and the other fields are copied as they
                    // are.
                    RecipeSearchThemePageHighlightedRecipeArgs(
                        it.id,
                        it.title,
                        it.images,
                        it.isFavorite,
                        it.cookingTimeInMinutes,
                        toRecipeAuthorArg(it.author),
                        it.shouldShowRecipeSource,
                        it.productId
                    )
                },
                screenTitle = p1.title,
                positionInPager = p2
            )
            eventChannel.post(Destination.RecipeSearch(recipeSearchFilter))
        }
}
