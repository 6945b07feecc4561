package app.recipes.usecase

import app.repository.SlotRepository

/**
 * Holds the slot repository; no methods.
 */
@Suppress("unused")
class RecipeDetailUseCase(
    private val recipeDetailRepository: SlotRepository
)
