package app.recipes.usecase

import logging.Logger as Logger2
import app.model.RecipeSearchModel
import result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.framework.network.error.RequestException

/**
 * For each list of viewed recipe ids, searches those recipes; [Result2.Success] sorts
 * [RecipeSearchModel.recipes] by descending position of their id in the list; [Result2.Failure] is
 * logged and emitted as a failed [Result]. An empty id list yields [RecipeSearchModel.EMPTY].
 */
class ViewedRecipesFlow(
    private val source: Flow<List<Int>>,
    private val useCase: ObserveRecipesViewedUseCase,
) : Flow<Result<RecipeSearchModel>> {
    override suspend fun collect(collector: FlowCollector<Result<RecipeSearchModel>>) {
        source.collect { recipeIds ->
            val result = if (recipeIds.isEmpty()) {
                // An empty id list never reaches the search.
                Result.success(RecipeSearchModel.EMPTY)
            } else {
                // Each non-empty id list triggers a new search, so results are emitted in the same
                // order as the id lists arrive.
                when (val searchResult = useCase.searchRecipesUseCase.search(
                    query = "",
                    emptyMap(),
                    ids = recipeIds,
                )) {
                    is Result2.Success -> {
                        val sortedRecipes = searchResult.value
                            .recipes
                            .sortedWith(compareByDescending { recipeIds.indexOf(it.id.toInt()) })

                        val newResult = RecipeSearchModel
                            .withRecipes(searchResult.value, sortedRecipes)
                        Result.success(newResult)
                    }
                    is Result2.Failure -> {
                        // A failure is emitted as a value, not thrown, so the flow keeps
                        // collecting later id lists.
                        Logger2.error("Failed to load viewed recipes, ${searchResult.error}")
                        Result.failure(
                            RequestException(
                                "RequestError={${searchResult.error}}"
                            ))
                    }
                }
            }
            // Exactly one result is emitted per source list, success or failure.
            collector.emit(result)
        }
    }
}
