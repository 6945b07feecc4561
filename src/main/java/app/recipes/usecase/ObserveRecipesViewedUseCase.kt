package app.recipes.usecase

import app.repository.ScheduleRepository

/** Recipes repository and the recipe search used for viewed recipe ids. */
class ObserveRecipesViewedUseCase(
    val recipesRepository: ScheduleRepository,
    val searchRecipesUseCase: SearchRecipesUseCase,
)
