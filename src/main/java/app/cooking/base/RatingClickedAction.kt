/*
 * Applies a rating optimistically. The new rating is shown at once, and the request is sent after
 * a half-second pause. If the request fails with a RequestException, the earlier rating is put
 * back.
 */
package app.cooking.base

import app.recipe.viewdata.RatingViewData2
import app.recipes.state.RecipeLoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import nl.ah.appie.framework.network.error.RequestException

class RatingClickedAction(
    private val uiState: RecipeLoadState.Loaded,
    private val viewModel: RecipeDetailViewModel,
    private val rating: Int,
) {
    suspend operator fun invoke() {
        // Captured before the update so that it can be restored on failure.
        val oldRating = uiState.recipeDetail.rating.rating
        // Every update in this action writes a copy of the captured uiState, which discards state
        // changes made in the meantime.
        viewModel.mutableState.update {
            uiState.copy(
                recipeDetail =
                    uiState.recipeDetail.copy(
                        rating = RatingViewData2(
                            rating = rating,
                        ),
                    ),
            )
        }
        // If the calling coroutine is cancelled during this 500 ms wait, the request is never
        // sent.
        delay(500)

        // Only RequestException is caught; any other exception propagates and leaves the new
        // rating shown.
        try {
            viewModel.recipeDetailUseCase.recipeDetailRepository.rateRecipe(
                recipeId = uiState.recipeDetail.recipeId,
                rating = rating,
            )
            // After success the same rating is written again, built from the captured state.
            viewModel.mutableState.update {
                uiState.copy(
                    recipeDetail =
                        uiState.recipeDetail.copy(
                            rating = RatingViewData2(
                                rating = rating,
                            ),
                        ),
                )
            }
        } catch (e: RequestException) {
            // Restore the previous rating when the request fails
            viewModel.mutableState.update {
                uiState.copy(
                    recipeDetail =
                        uiState.recipeDetail.copy(
                            rating = RatingViewData2(
                                rating = oldRating,
                            ),
                        ),
                )
            }
        }
    }
}
