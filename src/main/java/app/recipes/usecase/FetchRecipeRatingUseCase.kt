/*
 * Builds a RecipeRatingModel for one recipe from the repository's average rating and review count,
 * the logged-out flag, and the member's own rating.
 */
package app.recipes.usecase

import app.member.holder.IsLoggedOutUseCase
import app.model.RecipeRatingModel
import app.repository.SlotRepository

@Suppress("unused")
class FetchRecipeRatingUseCase(
    private val fetchMemberRatingUseCase: FetchMemberRatingUseCase,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    private val recipeDetailRepository: SlotRepository,
) {

    /**
     * The calls run one after another in this order.
     */
    suspend operator fun invoke(recipeId: Int): RecipeRatingModel {
        val recipeFeedback = recipeDetailRepository.fetchAverageRating(recipeId)

        val averageRating = recipeFeedback.average
        val isLoggedOut = isMemberLoggedInUseCase.isLoggedOut()
        val numberOfReviews = recipeFeedback.count
        // Read through the other use case's public repository, not through a method of that use
        // case.
        val memberRating = fetchMemberRatingUseCase.recipeDetailRepository.getMemberRating(recipeId)

        return RecipeRatingModel(averageRating, numberOfReviews, isLoggedOut, memberRating)
    }
}
