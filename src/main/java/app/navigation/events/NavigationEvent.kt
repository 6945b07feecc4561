/*
 * Defines the closed set of navigation requests, so a when over NavigationEvent can cover every
 * case without an else branch. Destinations without arguments are data objects, and the rest are
 * data classes carrying the values the destination needs.
 */
package app.navigation.events

import app.model.RecipeAuthorModel
import app.models.IngredientIdentifier
import app.models.RecipeSource
import app.recipe2.RecipeModelViewData

sealed class NavigationEvent {

    data object Login : NavigationEvent()

    data class RecipeDetails(
        val recipe: RecipeModelViewData,
    ) : NavigationEvent()

    data class WebView(
        val url: String
    ) : NavigationEvent()

    /**
     * formId defaults to a fixed survey identifier, so callers only pass extras unless they need
     * another form.
     */
    data class OblanorForm(
        val formId: String = "weekmenu_overview_survey",
        val extras: Map<String, String>,
    ) : NavigationEvent()

    /**
     * servingSize has no default and must be passed, even as null, while servingType and
     * boostedProductId default to null.
     */
    data class TelteLioBottomSheet(
        val recipeId: Long,
        val servingSize: Int?,
        val servingType: String? = null,
        val ingredients: List<IngredientIdentifier>,
        val boostedProductId: Long? = null,
    ) : NavigationEvent()

    data object WeekMenuPreferences : NavigationEvent()

    data class FavorizeBottomSheet(
        val recipeId: Long,
        val source: RecipeSource,
        val recipeAuthor: RecipeAuthorModel,
    ) : NavigationEvent()
}
