package scratchcard.viewdata

/**
 * The quiz question of a digital scratch card as shown: its answers, how it was answered, the
 * tries left and the submit button's state.
 */
data class ListState(
    val id: Int,
    val questionText: String,
    val answers: List<AnswerOption>,
    val answerState: AnswerState,
    val remainingTries: Int,
    val isAnimating: Boolean,
    val isRevealed: Boolean,
    val submitState: SubmitState,
) {
    data class AnswerOption(
        val label: String,
        val id: Int,
        val text: String,
        val isSelected: Boolean = false,
        val isEnabled: Boolean = true,
    )

    enum class AnswerState { Unanswered, Correct, Incorrect }

    enum class SubmitState { Hidden, Default, Loading }
}
