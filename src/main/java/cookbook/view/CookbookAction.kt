/*
 * Defines a closed set of actions, each either a singleton with no data or a data class holding
 * the values that action needs. Because the class is sealed, a `when` over CookbookAction must
 * cover every case. Data classes compare by their fields, so two actions with equal values are
 * equal.
 */
package cookbook.view

import advertisement3.AdvertisementModel
import app.model.RecipeAuthorModel
import app.models.IngredientIdentifier
import app.models.RecipeSource
import app.recipe2.RecipeModelViewData

sealed class CookbookAction {
    data class Advertisement(val advertisement: AdvertisementModel) : CookbookAction()
    data class ExternalRecipe(val title: String, val url: String) : CookbookAction()

    /**
     * Singletons override toString to return their own plain name.
     */
    data object CookbookCategoryMoreMenuBottomSheet : CookbookAction() {
        override fun toString() = "CookbookCategoryMoreMenuBottomSheet"
    }

    data object CloseCookbookCategoryMoreMenuEditDialog : CookbookAction() {
        override fun toString() = "CloseCookbookCategoryMoreMenuEditDialog"
    }

    data class CookbookCategoryMoreMenuEditCategoryNameDialog(
        val currentCategoryName: String
    ) : CookbookAction()

    data object CookbookCategoryMoreMenuDeleteCategoryDialog : CookbookAction() {
        override fun toString() = "CookbookCategoryMoreMenuDeleteCategoryDialog"
    }

    data object CloseCookbookCategoryMoreMenuDeleteDialog : CookbookAction() {
        override fun toString() = "CloseCookbookCategoryMoreMenuDeleteDialog"
    }

    data class CookbookSearch(val categoryId: Int, val showAddToCart: Boolean) : CookbookAction()

    /**
     * Carries a list of recipe ids instead of the single category id that CookbookSearch holds.
     */
    data class CookbookRecentlyShoppedSearch(val recipeIds: List<Int>, val showAddToCart: Boolean) : CookbookAction()

    data class RecipeDetails(val recipe: RecipeModelViewData) : CookbookAction()

    data object Login : CookbookAction() {
        override fun toString() = "Login"
    }

    data class FavorizeBottomSheet(
        val recipeId: Long,
        val source: RecipeSource,
        val recipeAuthor: RecipeAuthorModel
    ) : CookbookAction() {
        /**
         * This secondary constructor takes author before source and forwards them in the primary
         * order, so FavorizeBottomSheet(1L, author, src) equals FavorizeBottomSheet(1L, src,
         * author).
         */
        constructor(id: Long, author: RecipeAuthorModel, source: RecipeSource) : this(id, source, author)
    }

    /**
     * Serving size, serving type and boosted product default to null. Ingredients comes after them
     * and has no default, so callers that skip those values must pass ingredients by name.
     */
    data class TelteLioBottomSheet(
        val recipeId: Long,
        val servingSize: Int? = null,
        val servingType: String? = null,
        val ingredients: List<IngredientIdentifier>,
        val boostedProductId: Long? = null
    ) : CookbookAction()
}
