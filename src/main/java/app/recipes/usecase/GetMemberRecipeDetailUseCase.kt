/*
 * Only holds the repository; GetRecipeDetailUseCase calls fetchRecipeSteps on it directly.
 */
package app.recipes.usecase

import app.repository.SlotRepository

class GetMemberRecipeDetailUseCase constructor(val recipeDetailRepository: SlotRepository) {
}
