/*
 * Wraps a private SlotRepository and declares no operations of its own.
 */
package app.recipes.usecase

import app.repository.SlotRepository

class GetRecipeDetailStateUseCase constructor(private val recipeDetailRepository: SlotRepository) {
}
