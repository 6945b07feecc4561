/*
 * Exposes a SlotRepository as a public property, which FetchRecipeRatingUseCase reaches through.
 */
package app.recipes.usecase

import app.repository.SlotRepository

class FetchMemberRatingUseCase(
    val recipeDetailRepository: SlotRepository,
)
