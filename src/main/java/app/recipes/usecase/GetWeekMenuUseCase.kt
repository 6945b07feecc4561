/*
 * Loads the week menu for a time and stamps each recipe with when the member last shopped it.
 * First the recently shopped recipes are read, then the variant is picked by experiment
 * assignment, then the schedule is fetched with that variant and its recipes are enriched.
 */
package app.recipes.usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry
import app.model.WeekMenu
import app.repository.ScheduleRepository
import app.util.result.ApiError
import app.util.result.safeApiCall
import kotlinx.coroutines.flow.first
import result.Result2
import result.map
import java.time.ZonedDateTime

class GetWeekMenuUseCase(
    private val recipesRepository: ScheduleRepository,
    private val observeRecentlyShoppedRecipesUseCase: MemberGatedRecipesUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase
) {
    suspend operator fun invoke(time: ZonedDateTime): Result2<ApiError, WeekMenu> {
        // Only the first emission is taken, and when the call gives no value the list is empty, so
        // no recipe gets a lastShoppedAt.
        val recentlyShoppedRecipes = safeApiCall {
            observeRecentlyShoppedRecipesUseCase.observeMemberRecipes().first()
        }.getOrNull() ?: emptyList()

        // Id of the first assigned week menu variant; empty when none is assigned
        val experimentId: Any = when {
            // The variants are checked in order, so a user assigned to several of them gets the
            // earliest one's id.
            isVariationGroupAssignedUseCase(ExperimentRegistry.WeekMenuRecommendations.variantOne) -> ExperimentRegistry.WeekMenuRecommendations.variantOne.id
            isVariationGroupAssignedUseCase(ExperimentRegistry.WeekMenuRecommendations.variantTwo) -> ExperimentRegistry.WeekMenuRecommendations.variantTwo.id
            isVariationGroupAssignedUseCase(ExperimentRegistry.WeekMenuRecommendations.variantThree) -> ExperimentRegistry.WeekMenuRecommendations.variantThree.id
            else -> ""
        }

        // No assigned variant gives "", which ifEmpty turns into a null experiment id; any other
        // id is passed as its toString.
        val weekMenu = recipesRepository.findSchedule(experimentId.toString().ifEmpty { null }, time).map {
            // Each recipe takes lastShoppedAt from the first recently shopped entry with the same
            // id, and becomes null when none matches.
            it.copy(
                menu = it.menu.map { recipe ->
                    recipe.copy(
                        lastShoppedAt = recentlyShoppedRecipes.firstOrNull { it.id == recipe.id }?.lastShoppedAt
                    )
                }
            )
        }
        return weekMenu
    }
}
