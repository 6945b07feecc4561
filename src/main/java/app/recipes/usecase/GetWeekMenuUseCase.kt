package app.recipes.usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry
import app.model.WeekMenu
import app.repository.ScheduleRepository
import app.result.Result2
import app.util.result.ApiError
import app.util.result.resultOf
import kotlinx.coroutines.flow.first
import java.time.ZonedDateTime

class GetWeekMenuUseCase(
    private val recipesRepository: ScheduleRepository,
    private val observeRecentlyShoppedRecipesUseCase: MemberGatedRecipesUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase
) {
    suspend operator fun invoke(time: ZonedDateTime): Result2<ApiError, WeekMenu> {
        // A failed or throwing member-recipes lookup falls back to an empty list, so the week menu
        // still loads.
        val recentlyShoppedRecipes = resultOf {
            observeRecentlyShoppedRecipesUseCase.observeMemberRecipes().first()
        }.getOrNull() ?: emptyList()

        // Id of the first assigned week menu variant; empty when none is assigned
        val experimentId: Any = when {
            isVariationGroupAssignedUseCase.isAssigned(ExperimentRegistry.WeekMenuRecipes.variantOne) -> ExperimentRegistry.WeekMenuRecipes.variantOne.id
            isVariationGroupAssignedUseCase.isAssigned(ExperimentRegistry.WeekMenuRecipes.variantTwo) -> ExperimentRegistry.WeekMenuRecipes.variantTwo.id
            isVariationGroupAssignedUseCase.isAssigned(ExperimentRegistry.WeekMenuRecipes.variantThree) -> ExperimentRegistry.WeekMenuRecipes.variantThree.id
            else -> ""
        }

        // An empty variant id becomes null, so the repository gets no experiment id rather than an
        // empty one.
        val weekMenu = recipesRepository.findSchedule(experimentId.toString().ifEmpty { null }, time).map {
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
