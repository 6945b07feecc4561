/*
 * Only holds the repository; GetRecipeDetailUseCase calls getSlotDetails on it directly.
 */
package app.recipes.usecase

import app.repository.SlotRepository

class GetOwnRecipeDetailUseCase constructor(val recipeDetailRepository: SlotRepository) {
}
