/*
 * Closed set of screen states: loading, an error, a not-available message, or selectable cards
 * that can be refreshed.
 */
package app.cards

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import evteTro.presenter.ProgressIndicatorState

internal sealed class ViewState {

    data object Loading : ViewState()

    data class Error(val indicatorState: ProgressIndicatorState) : ViewState()

    data class EnrollNotAvailable(
        val pageTitle: UiText,
        val title: UiText,
        val message: UiText,
        val isRefreshing: Boolean
    ) : ViewState() {

        /**
         * Convenience constructor that sets pageTitle to the debit card title and isRefreshing to
         * false.
         */
        constructor(title: UiText, message: UiText) : this(
            ResourceString(R.string.title_dua_debit_card),
            title,
            message,
            false
        )
    }

    /**
     * onRefresh receives the current state and takes part in data-class equality, where lambdas
     * compare by reference.
     */
    data class CardsAvailable(
        val pageTitle: UiText,
        val description: UiText,
        val isRefreshing: Boolean,
        val activateButtonLabel: UiText,
        val items: List<SelectableCardViewData>,
        val onRefresh: (CardsAvailable) -> Unit
    ) : ViewState()
}
