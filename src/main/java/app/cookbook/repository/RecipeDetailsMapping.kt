/*
 * Loads one recipe's details through recipeDetailApi and converts the response into a
 * RecipeDetailModel. The response is made the receiver with with(...), so bare names such as
 * courses or title read the response's fields. Absent nullable lists and nested objects stay null
 * in the model, and present ones are mapped one element at a time.
 */
package app.cookbook.repository

import app.checkout7.NutriScoreGrade
import app.image.ImageModel
import mapping.product.toIngredientItem
import app.model.RecipeDetailModel
import app.model.NutritionValueModel
import app.model.RatingModel
import app.model.RecipeAuthorModel
import app.model.RecipeTimeModel
import app.model.RecipeTipModel
import app.model.SupplierModel
import app.model.VideoClipModel

internal data class RecipeDetailsMapping(
    private val repository: RecipeDetailRepository,
    val recipeId: Long
) {
    suspend operator fun invoke(): RecipeDetailModel = with(repository.recipeDetailApi.getRecipeDetails(recipeId)) {
        // the recipe is always shoppable and its author always RecipeAuthorFactory.getEmpty here,
        // whatever the response holds.
        RecipeDetailModel(
            courses = courses,
            description = description,
            favourite = favourite,
            id = id,
            ingredients = ingredients?.map { it.toIngredientItem() },
            kitchenAppliances = kitchenAppliances?.mapNotNull { it.completeText },
            maxServingsNumber = maxServingsNumber,
            minServingsNumber = minServingsNumber,
            nutriscoreType = nutriScore?.name?.let { NutriScoreGrade.fromLabel(it) },
            nutritionalValues =
            nutricionalValues?.map { NutritionValueModel(it.name, it.unit, it.value) },
            preparationSummary = preparationSummary,
            rating = popularityInformation?.rating?.let {
                // A rating is built only when both popularityInformation and its rating exist.
                RatingModel(
                    it.numberOfRates,
                    it.averageRate,
                    it.averageRateRounded
                )
            },
            recipeImage = recipeImage?.map { ImageModel(it.url ?: "", it.width, it.height) },
            recipeTime = recipeTime?.let {
                RecipeTimeModel(it.cookTime, it.ovenTime, it.totalTime, it.waitTime)
            },
            scaleServingsNumber = scaleServingsNumber,
            servingType = servingType,
            servingsNumber = servingsNumber,
            supplier = supplier?.let {
                // The supplier's logo list is mapped without a null check, so only the supplier
                // itself may be absent.
                SupplierModel(
                    it.name,
                    it.logo.map { i  -> ImageModel(i.url ?: "", i.width, i.height) }
                )
            },
            isShoppableRecipe = true,
            tags = tagCloud,
            tips = tips?.map { RecipeTipModel(type = it.type, value = it.value) },
            title = title,
            author = RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
            hasVariants = hasVariants,
            videoClip = videoClip?.let { VideoClipModel(
                id = it.id,
                durationMmSs = it.durationMmSs,
                thumbnailUrl = it.thumbnailUrl,
                title = it.title,
                videoUrlsByMediaType = it.videoUrlsByMediaType,
            ) }
        )
    }
}
