package app.recipes.usecase

import app.repository.SlotRepository

class GetRecipeTextUseCase constructor(private val recipeDetailRepository: SlotRepository) {
}
