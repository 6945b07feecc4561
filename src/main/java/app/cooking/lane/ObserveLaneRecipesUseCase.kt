/*
 * Streams one recipe lane, either new recipes, the user's own recipes or recently viewed ones, as
 * a flow of Result lists. Each recipe result is paired with every emission of the favourite
 * categories. That pairing builds a RecipesLaneDataModel with the favourite ids and two feature
 * flags, or a failure that keeps the original exception.
 */
package app.cooking.lane

import app.experiment.variation.ExperimentRegistry
import app.mappers.toIdList
import app.menu.state.RecipesLaneDataModel
import app.campaign2.IsVariationGroupAssignedUseCase
import arrow.core.Either
import app.menu.state.LaneSource
import app.recipes.usecase.GetRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.ObserveRecipesViewedUseCase
import app.recipes.usecase.SearchNewRecipesUseCase
import app.util.flow.conflate
import app.util.flow.mapFlow
import app.util.flow.suspendFlow
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException

class ObserveLaneRecipesUseCase(private val searchNewRecipesUseCase: SearchNewRecipesUseCase, private val getOwnRecipesUseCase: GetRecipesUseCase, private val observeRecipesViewedUseCase: ObserveRecipesViewedUseCase, private val isAddToCardOnRecipeCardsEnabledUseCase: IsVariationGroupAssignedUseCase, private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB, private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase) { operator fun invoke(type: LaneSource) = run {
		val laneRecipes = when (type) {
			LaneSource.NEW_RECIPES -> suspendFlow {
				// Requests page 0 of the new-recipe search and keeps only its recipe list before
				// the Either becomes a Result.
				searchNewRecipesUseCase(0).map { it.recipes }.unwrapResult()
			}
			LaneSource.OWN_RECIPES -> suspendFlow {
				getOwnRecipesUseCase().unwrapResult()
			}
			LaneSource.RECENT_RECIPES -> {
				// the recently viewed recipe ids (the repository's), newest first, searched by id
				observeRecipesViewedUseCase.recipesRepository.scheduleSource.map { ids ->
					if (ids.isEmpty()) Result.success(emptyList())
					else observeRecipesViewedUseCase.searchRecipesUseCase.search(query = "", recipeIds = ids, page = 0)
						.map { found -> ids.mapNotNull { id -> found.recipes.firstOrNull { it.id == id.toLong() } } }.unwrapResult()
				}
			}
			else -> flow<Nothing> {
				// Unknown lane sources get a flow that throws IllegalArgumentException, passed
				// through toResultFlow.
				throw IllegalArgumentException("Invalid recipes lane type -> $type")
			}.toResultFlow()
		}
		// flatMapLatest drops the favourites subscription of an older recipe result when a newer
		// one arrives, so favourites pair only with the latest list.
		laneRecipes.flatMapLatest { recipesResult ->
			observeRecipeCategoriesUseCase.observeCategories().map { favoriteRecipes ->
				val favoriteRecipesIds = favoriteRecipes.toIdList()
				val recipes = recipesResult.getOrNull()
				if (recipes != null) {
					// Like runCatching, but cancellation is rethrown instead of becoming a failure
					try {
						// Add-to-cart depends on assignment to the second AddToCartOnRecipeCards
						// variant, and both flags are re-read on each favourites emission.
						Result.success(RecipesLaneDataModel(recipes = recipes, favoriteRecipeIds = favoriteRecipesIds, showAddToCart = isAddToCardOnRecipeCardsEnabledUseCase(ExperimentRegistry.AddToCartOnRecipeCards.variantTwo), showLabel = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled))
					} catch (e: CancellationException) {
						throw e
					} catch (e: Exception) {
						Result.failure<RecipesLaneDataModel>(e)
					}
				} else {
					Result.failure<RecipesLaneDataModel>(recipesResult.exceptionOrNull() ?: error("Unreachable state"))
				}
			}
		}.conflate()
	}
}

/** An Either of the recipes repository as a Result (its error as the failure's message). */
internal fun <T> Either<*, T>.unwrapResult(): Result<T> = fold({ Result.failure(IllegalStateException(it.toString())) }, { Result.success(it) })
