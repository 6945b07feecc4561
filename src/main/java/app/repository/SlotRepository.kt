/*
 * Declares recipe detail operations keyed by id: ingredients and step-by-step data for a serving
 * count, details, variants, ratings, and formatting a print request as a string.
 */
package app.repository

import app.model.AverageRatingModel
import app.model.PrintRecipeRequestModel
import app.model.RecipeDetailModel
import app.model.RecipeIngredientModel
import app.model.RecipeStepByStepModel
import app.model.RecipeVariantModel
import app.util.result.ApiError
import arrow.core.Either
import result.Result2

interface SlotRepository {
   suspend fun getIngredients(recipeId: Long, servings: Int): List<RecipeIngredientModel>

   suspend fun getRecipeStepByStep(recipeId: Long, servings: Int): Result2<ApiError, RecipeStepByStepModel>

   suspend fun fetchRecipeDetails(recipeId: Long): Either<ApiError, RecipeDetailModel>

   /**
    * Unlike getIngredients, servings may be null here, a nullable category id and string filter
    * map are added, and the result is wrapped in Result2.
    */
   suspend fun fetchShoppableIngredients(recipeId: Long, servings: Int?, categoryId: Long?, filters: Map<String, String>): Result2<ApiError, List<RecipeIngredientModel>>

   suspend fun fetchRecipeSteps(recipeId: Int): RecipeDetailModel

   fun formatSlot(request: PrintRecipeRequestModel): String

   suspend fun rateRecipe(recipeId: Long, rating: Int): AverageRatingModel

   /**
    * Returns null when no member rating is available.
    */
   suspend fun getMemberRating(id: Int): Int?

   /**
    * Takes a Long id, while the member rating and variant calls take Int.
    */
   fun getSlotDetails(id: Long): RecipeDetailModel

   /**
    * Variants and average rating take Int ids, while ingredients and details take Long.
    */
   suspend fun getVariants(recipeId: Int): List<RecipeVariantModel>

   suspend fun fetchAverageRating(id: Int): AverageRatingModel
}
