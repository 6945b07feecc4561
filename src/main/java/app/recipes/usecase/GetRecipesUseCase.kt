package app.recipes.usecase

import app.model.RecipeModel
import app.repository.ScheduleRepository
import app.util.result.ApiError
import arrow.core.Either

/**
 * The member's own recipes, as the repository keeps them.
 */
class GetRecipesUseCase constructor(private val recipesRepository: ScheduleRepository) {
    operator fun invoke(): Either<ApiError, List<RecipeModel>> = recipesRepository.getScheduleEntries()
}
