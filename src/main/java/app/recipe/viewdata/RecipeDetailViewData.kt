/*
 * Holds everything the recipe detail screen shows as one immutable value and derives two things
 * from it: a cooking label and which ingredient or preparation layout to show. The label is worked
 * out once, from the source's author type and the serving state, when the object is built.
 * getDisplayState then passes that label, along with the ingredient list, steps and cook mode,
 * into an IngredientsViewState.
 */
package app.recipe.viewdata

import app.label.text.QuantityString
import app.model.RecipeAuthorType
import app.model.basket.NutriScoreLabelViewData
import image.source.ImageSource

data class RecipeDetailViewData(
    val recipeId: Long,
    val isShoppableRecipe: Boolean,
    val title: String,
    val description: String,
    val image: ImageSource.Urls,
    /** Course category i.e. main course, dessert, side dish and so on. */
    val courses: CoursesViewData,
    val ratingMetadata: RatingMetadataViewData?,
    val time: PreparationTimeViewData?,
    val hasVariants: Boolean,
    val variants: RecipeVariantsViewData,
    val preparationSteps: PreparationStepsViewData,
    val ingredientList: IngredientListViewData,
    val nutrition: NutritionCollectionViewData,
    val nutriScoreLabel: NutriScoreLabelViewData?,
    val isBudgetRecipe: Boolean,
    val cookModeViewData: CookMode,
    val servingState: ServingState,
    val source: SourceViewData,
    val showRating: Boolean,
    val appliances: KitchenAppliancesViewData,
    val rating: RatingViewData2,
    val tags: TagCollectionViewData,
    val tips: TipCollectionViewData,
    val isFavorite: Boolean,
    val videoClip: VideoClipViewData,
    val isCookingLabelForRecipesEnabled: Boolean,
) {
    /**
     * The label is set only for member-created recipes, and only when the serving state carries a
     * serving size, so ServingState.Unavailable gives null. As a property initializer it is
     * evaluated once per instance, and copy() builds a new instance, so it evaluates it again. For
     * example, a Custom state with currentServings 4 gives a QuantityString with quantity 4.
     */
    val cookingLabel: QuantityString? =
        if (source.recipeAuthor.type == RecipeAuthorType.MEMBER_CREATED) {
            servingState.servingSize?.let { servingSizeViewData ->
                // quantity string resource with the current servings as quantity
                QuantityString(
                    2131820616,
                    servingSizeViewData.currentServings,
                    null,
                )
            }
        } else {
            null
        }

    companion object {

        /**
         * Three author types grouped together; MEMBER_CREATED is the one of these that also gets a
         * cookingLabel.
         */
        val ownedSourceTypes = listOf(
            RecipeAuthorType.OWN_RECIPE,
            RecipeAuthorType.MEMBER_CREATED,
            RecipeAuthorType.MEMBER_SCRAPED
        )
    }

    /**
     * Picks the layout from whether the ingredients and the preparation steps are empty. Neither
     * present gives Empty, both present gives the combined state, and only one present gives the
     * matching single state. The cooking label goes only to states that show ingredients, and the
     * cook mode only to states that show steps.
     */
    fun getDisplayState(): IngredientsViewState {
        return when {
            ingredientList.ingredients.isEmpty() && preparationSteps.steps.isEmpty() ->
                IngredientsViewState.Empty

            ingredientList.ingredients.isNotEmpty() && preparationSteps.steps.isNotEmpty() ->
                IngredientsViewState.IngredientAndPreparationSteps(
                    ingredientList,
                    preparationSteps,
                    cookingLabel,
                    cookModeViewData
                )

            ingredientList.ingredients.isNotEmpty() && preparationSteps.steps.isEmpty() ->
                IngredientsViewState.IngredientsOnly(ingredientList, cookingLabel)

            ingredientList.ingredients.isEmpty() && preparationSteps.steps.isNotEmpty() ->
                IngredientsViewState.PreparationStepsOnly(
                    preparationSteps,
                    cookModeViewData
                )

            else -> IngredientsViewState.NotAvailable
        }
    }
}
