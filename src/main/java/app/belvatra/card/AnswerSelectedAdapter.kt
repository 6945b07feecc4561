/*
 * Handles a tap on a quiz answer. It reads the current question from the view model's state,
 * reports the choice to the event tracker and toggles the tapped answer's selection. It then
 * writes a new state whose submit control is visible only while an answer is selected.
 */
package app.belvatra.card

import scratchcard.viewdata.ListState as DigitalScratchCardQuestionViewData
import app.belvatra.card.ViewState as DigitalScratchCardViewState
import app.scratchcard.AnswerSelectedEvent
import kotlinx.coroutines.flow.update

class AnswerSelectedAdapter(
    private val viewModel: DigitalScratchCardViewModel,
) : (DigitalScratchCardQuestionViewData.AnswerOption) -> Unit {

    override fun invoke(selectedAnswer: DigitalScratchCardQuestionViewData.AnswerOption) {
        // Precondition: the state must be QuizQuestion when this runs, otherwise this cast throws
        // ClassCastException.
        val viewState = viewModel.uiState.value as DigitalScratchCardViewState.QuizQuestion

        val viewData = viewState.viewData

        viewModel.eventTracker.track(
            AnswerSelectedEvent(viewData.questionText, selectedAnswer.text)
        )

        // Selecting the already selected answer deselects it again
        val answersWithSelection = viewData.answers.map { answer ->
            DigitalScratchCardQuestionViewData.AnswerOption(
                id = answer.id,
                label = answer.label,
                text = answer.text,
                isSelected = answer.text == selectedAnswer.text && !answer.isSelected,
            )
        }

        val hasSelectedAnswer = answersWithSelection.any { it.isSelected }
        val submitState = if (answersWithSelection.isEmpty() || !hasSelectedAnswer) {
            DigitalScratchCardQuestionViewData.SubmitState.Hidden
        } else {
            DigitalScratchCardQuestionViewData.SubmitState.Default
        }

        val updatedViewData = viewData.copy(
            answers = answersWithSelection,
            submitState = submitState,
        )

        // The lambda ignores the current value and replaces it with state built from the snapshot
        // read above.
        viewModel.uiState.update {
            DigitalScratchCardViewState.QuizQuestion(updatedViewData)
        }
    }
}
