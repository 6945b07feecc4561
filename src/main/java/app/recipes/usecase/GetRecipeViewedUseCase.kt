/*
 * Loads the recently viewed recipes. It reads the stored ids from the repository, searches with an
 * empty query restricted to those ids, and reorders the results by their reversed position in the
 * id list. An empty id list returns RecipeSearchModel.EMPTY without any search. A search error is
 * logged and returned as the failure.
 */
package app.recipes.usecase

import logging.Logger as Logger2
import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.repository.ScheduleRepository
import app.util.result.ApiError
import arrow.core.Either
import result.Result2

class GetRecipeViewedUseCase constructor(private val recipesRepository: ScheduleRepository, private val searchRecipesUseCase: app.recipes.usecase.SearchRecipesUseCase) {

    suspend fun getViewedRecipes(): Result2<ApiError, RecipeSearchModel> {
        // The order of these ids decides the final sort order, so the same list is passed to the
        // comparator.
        val recipeIds: List<Int> = this.recipesRepository.getScheduleIds();
        if (recipeIds.isEmpty()) {
            return Result2.Success(value = RecipeSearchModel.EMPTY)
        } else {
            val recipeResponse = this.searchRecipesUseCase.search(query = "", recipeIds = recipeIds, page = 0)
            if (recipeResponse is Either.Right) {
                return Result2.Success(value = recipeResponse.value.withRecipes(
                recipeResponse.value.recipes.sortedWith(GetRecipeViewedUseCase.ViewedRecipeOrderComparator(recipeIds))))
            } else {
                if (recipeResponse is Either.Left) {
                    Logger2.log("Failed to load viewed recipes, " + recipeResponse.value);
                }
            }
            // A failure is returned as the Result2 failure after it is logged.
            return Result2.Failure(recipeResponse.leftOrNull()!!)
        }
    }

    // Sorts recipes by descending position of their id in the given order.
    private class ViewedRecipeOrderComparator constructor(private val order: List<Int>) : java.util.Comparator<RecipeModel> {

        override fun compare(lhsModel: RecipeModel, rhsModel: RecipeModel): Int {
            // The arguments are swapped, so the sort is descending. For example, with order [5, 9,
            // 2], recipe 2 (index 2) comes before 9 (index 1), which comes before 5 (index 0). Ids
            // missing from the order get -1 and sort last.
            return compareValues(
                this.order.indexOf(rhsModel.id.toInt()), this.order.indexOf(lhsModel.id.toInt()))
        }
    }
}
