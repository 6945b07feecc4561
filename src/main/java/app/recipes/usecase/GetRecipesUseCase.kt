package app.recipes.usecase

import app.repository.ScheduleRepository

/**
 * Holds a ScheduleRepository as a private dependency; no operations are declared.
 */
class GetRecipesUseCase constructor(private val recipesRepository: ScheduleRepository) {
}
