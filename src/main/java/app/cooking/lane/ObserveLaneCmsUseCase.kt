/*
 * Streams CMS recipe lanes for the top or bottom menu slot, paired with the user's favourites. The
 * lanes from getCmsRecipesUseCase become a Result. Each emission of the favourite categories then
 * yields a CmsLaneDataModel carrying the favourite ids and two feature flags. Fetch and mapping
 * errors come out as Result.failure values, while cancellation still propagates.
 */
package app.cooking.lane

import app.experiment.variation.ExperimentRegistry
import app.mappers.toIdList
import app.menu.state.CmsLaneDataModel
import app.menu.state.LaneSource
import app.model.Arrangement
import app.model.CmsLaneModel
import app.recipes.usecase.GetCmsRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.campaign2.IsVariationGroupAssignedUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.util.flow.conflate
import app.util.flow.suspendFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException

class ObserveLaneCmsUseCase(
    private val getCmsRecipesUseCase: GetCmsRecipesUseCase,
    private val isAddToCardOnRecipeCardsEnabledUseCase: IsVariationGroupAssignedUseCase,
    private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB,
    private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
) {
    operator fun invoke(laneType: LaneSource): Flow<Result<CmsLaneDataModel>?> {
        // Only the two CMS sources map to an arrangement. Any other source returns early with a
        // flow that throws IllegalArgumentException when collected, so the caller gets an
        // exception rather than a failure Result.
        val lanePosition: Arrangement = when (laneType) {
            LaneSource.CMS_TOP -> Arrangement.TOP
            LaneSource.CMS_BOTTOM -> Arrangement.BOTTOM
            else -> return flow {
                throw IllegalArgumentException("Invalid cms lane type -> $laneType")
            }
        }
        return suspendFlow {
            // A left value becomes an IllegalStateException failure carrying its text.
            getCmsRecipesUseCase(lanePosition).unwrapResult()
        }.flatMapLatest { cmsLanes ->
            observeRecipeCategoriesUseCase.observeCategories().map { favoriteRecipes ->
                val favoriteRecipesIds = favoriteRecipes.toIdList()
                // A failed fetch still passes through the favourites map, so every favourites
                // emission repeats the same failure.
                val lanes = cmsLanes.getOrNull()
                if (lanes != null) {
                    // Like runCatching, but cancellation is rethrown instead of becoming a failure
                    try {
                        // Each lane keeps its id and title but only its first 10 recipes: a lane
                        // of 14 shows 10, and a lane of 3 keeps all 3. Both flags are read again
                        // on every favourites emission.
                        Result.success(
                            CmsLaneDataModel(
                                position = lanePosition,
                                cmsLanes = lanes.map { cmsLaneModel ->
                                    CmsLaneModel(cmsLaneModel.id, cmsLaneModel.title,
                                        recipes = cmsLaneModel.recipes.take(
                                            n = 10
                                        )
                                    )
                                },
                                showAddToCart = isAddToCardOnRecipeCardsEnabledUseCase(
                                    ExperimentRegistry.AddToCartOnRecipeCards.variantTwo
                                ),
                                showLabel = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled,
                                favoriteRecipeIds = favoriteRecipesIds
                            )
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Result.failure<CmsLaneDataModel>(e)
                    }
                } else {
                    // For a non-nullable list, getOrNull is null only on failure, so the original
                    // exception is carried forward unchanged.
                    Result.failure<CmsLaneDataModel>(cmsLanes.exceptionOrNull() ?: error("Unreachable state"))
                }
            }
        }.conflate()
    }
}
