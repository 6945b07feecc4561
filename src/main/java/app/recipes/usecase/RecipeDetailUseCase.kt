package app.recipes.usecase

import app.repository.SlotRepository

/**
 * Holds the slot repository, public so the rating action can call it; no methods.
 */
@Suppress("unused")
class RecipeDetailUseCase(
    val recipeDetailRepository: SlotRepository
)
