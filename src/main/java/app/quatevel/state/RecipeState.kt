/*
 * UI state for an offer list screen: still loading, failed with an exception, or loaded with
 * items, column count, texts, premium flag and activation data.
 */
package app.quatevel.state

import app.label.text.UiText

sealed interface RecipeState {

    data object Loading : RecipeState

    data class Error(
        val errorType: QuateVelException,
    ) : RecipeState

    data class Success(
        val items: List<OfferListItem>,
        val columnCount: Int,
        val heading: UiText,
        val subtitle: UiText,
        val activationCounterViewData: ActivationCounter,
        val isPremium: Boolean,
        val shouldShowActivationError: Boolean,
        val maxActivationsReachedViewData: MaxActivationsReachedViewData?,
    ) : RecipeState {
        /**
         * Either the number of offers still to activate, or completed.
         */
        sealed interface ActivationCounter {
            data class LeftToActivate(val amount: Int) : ActivationCounter
            data object Completed : ActivationCounter
        }
    }
}
