package app.cooking.lane

import app.compose.internal.ItemKeyLambda2
import app.compose.internal.ItemUnitLambda
import app.experiment.variation.ExperimentRegistry
import app.mappers.toIdList
import app.menu.state.LaneDataModel
import app.menu.state.LaneSource
import app.menu.state.RecipesLaneConfigModel
import app.network.result.unwrapResult
import app.recipes.usecase.GetRecipesUseCase
import app.recipes.usecase.IsCookingLabelForRecipesEnabledUseCase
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

class ObserveLaneRecipesUseCase(private val searchNewRecipesUseCase: SearchNewRecipesUseCase, private val getOwnRecipesUseCase: GetRecipesUseCase, private val observeRecipesViewedUseCase: ObserveRecipesViewedUseCase, private val isAddToCardOnRecipeCardsEnabledUseCase: IsExperimentVariationGroupEnabledUseCase, private val isCookingLabelForRecipesEnabledUseCase: IsCookingLabelForRecipesEnabledUseCase, private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase) { operator fun invoke(type: LaneSource) = run {
		// NEW_RECIPES and OWN_RECIPES are fetched once, RECENT_RECIPES follows the viewed-recipes
		// flow; any other source becomes a flow that fails when collected.
		val laneRecipes = when (type) {
			LaneSource.NEW_RECIPES -> suspendFlow {
				SearchNewRecipesUseCase.categoryFilters
				searchNewRecipesUseCase(0).unwrapResult()
			}.mapFlow(ItemKeyLambda2(2))
			LaneSource.OWN_RECIPES -> suspendFlow {
				getOwnRecipesUseCase().unwrapResult()
			}
			LaneSource.RECENT_RECIPES -> {
				observeRecipesViewedUseCase().mapFlow(ItemUnitLambda(2))
			}
			else -> flow<Nothing> {
				throw IllegalArgumentException("Invalid recipes lane type -> $type")
			}.toResultFlow()
		}
		// flatMapLatest cancels the favourites observer for the previous recipes result whenever a
		// new one arrives.
		laneRecipes.flatMapLatest { recipesResult ->
			observeRecipeCategoriesUseCase().map { favoriteRecipes ->
				val favoriteRecipesIds = favoriteRecipes.toIdList()
				val recipes = recipesResult.getOrNull()
				// A failed source result is passed on as a failed Result rather than thrown, so
				// the flow keeps running.
				if (recipes != null) {
					// Like runCatching, but cancellation is rethrown instead of becoming a failure
					try {
						Result.success(LaneDataModel(listOf(
								RecipesLaneConfigModel(recipes = recipes, favoriteRecipesIds = favoriteRecipesIds, isAddToCardOnRecipeCardsEnabled = isAddToCardOnRecipeCardsEnabledUseCase(ExperimentRegistry.AddToCartOnRecipeCards.instance.variantOne), isCookingLabelEnabled = isCookingLabelForRecipesEnabledUseCase()),),))
					} catch (e: CancellationException) {
						// Cancellation must propagate so collection stops instead of emitting a
						// failed Result.
						throw e
					} catch (e: Exception) {
						Result.failure<LaneDataModel>(e)
					}
				} else {
					// Unlike the CMS lane, recipes are passed through without a count limit.
					Result.failure<LaneDataModel>(recipesResult.exceptionOrNull() ?: error("Unreachable state"))
				}
			}
		}.conflate()
	}
}
