/*
 * Lists every navigation target that recipe detail code can request, as one sealed interface, so a
 * when over a Destination must handle each variant. Each variant carries only its target's
 * arguments, while LoginScreen and Empty carry none. Callbacks such as ShowMoreOptionsCallback
 * build a variant and send it through the view model's navigator with trySend.
 */
package app.cooking.base

import advertisement3.AdvertisementModel
import app.label.text.UiText
import app.model.RecipeAuthorModel
import app.models.IngredientIdentifier
import app.models.RecipeBuilderNavigationArgs
import app.models.RecipeServingSizeArgs
import app.models.RecipeSource
import app.models.VideoSource
import app.recipe.viewdata.RecipeVariantViewData

sealed interface Destination {

    data object LoginScreen : Destination

    data class ShareRecipe(val sharingText: UiText) : Destination

    data class Advertisement(val advertisement: AdvertisementModel) : Destination

    data class FavorizeBottomSheet(
        val recipeId: Long,
        val recipeAuthor: RecipeAuthorModel,
        val favoriteRecipesScreenSource: RecipeSource
    ) : Destination

    data class SearchByTag(val tag: String) : Destination

    /**
     * boostedProductId and analyticsListName are nullable, so callers may pass null for them,
     * while every other field must be supplied.
     */
    data class TelteLioBottomSheet(
        val recipeId: Long,
        val servingSize: Int,
        val servingType: String,
        val ingredients: List<IngredientIdentifier>,
        val boostedProductId: Long?,
        val analyticsListName: String?
    ) : Destination

    /**
     * recipeId is a String here, unlike the numeric ids of the other variants.
     */
    data class VideoPlayer(
        val recipeId: String,
        val videoPlayerArgs: VideoSource
    ) : Destination

    data class MoreOptionsBottomSheet(val recipeAuthor: RecipeAuthorModel) : Destination

    data class RecipeBuilder(val recipeBuilderNavigationArgs: RecipeBuilderNavigationArgs) :
        Destination

    object Empty : Destination

    data class VariantListBottomSheet(
        val id: Int,
        val variants: List<RecipeVariantViewData>
    ) : Destination

    /**
     * recipeId is an Int here although FavorizeBottomSheet and TelteLioBottomSheet take
     * a Long.
     */
    data class StepByStepCooking(
        val recipeId: Int,
        val recipeName: String,
        val servingSizeArgs: RecipeServingSizeArgs
    ) : Destination
}
