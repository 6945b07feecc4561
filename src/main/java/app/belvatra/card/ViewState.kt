/*
 * Closed set of states for the digital scratch card screen: loading, an error with title and
 * message, a quiz question list, the scratch card, and a dialog with title and message. Because
 * the class is sealed, a `when` over it can be exhaustive.
 */
package app.belvatra.card

import app.label.text.ResourceString
import app.label.text.UiText
import scratchcard.viewdata.DigitalScratchCardViewData
import scratchcard.viewdata.DigitalScratchLoadingViewData
import scratchcard.viewdata.ListState

sealed class ViewState {
    data class LoadingState(val viewData: DigitalScratchLoadingViewData) : ViewState()
    data class ErrorState(val title: UiText, val message: UiText) : ViewState()
    data class QuizQuestion(val viewData: ListState) : ViewState() {
        companion object {
            fun create(viewData: ListState) = QuizQuestion(viewData)
        }
    }
	data class ScratchCardState(val viewData: DigitalScratchCardViewData) : ViewState()
	data class ScratchedOfferDialogState(
		val title: UiText,
		val message: UiText
	) : ViewState() {
		/**
		 * The casts make the delegation pick the primary UiText constructor; without them the call
		 * would resolve back to this constructor and recurse.
		 */
		constructor(title: ResourceString, message: ResourceString) : this(
			title = title as UiText,
			message = message as UiText
		)
	}
}
