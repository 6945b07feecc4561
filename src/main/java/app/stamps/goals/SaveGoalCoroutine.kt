/*
 * Saves a goal through the repository on Dispatchers.Default, then reacts on the view model.
 * Success posts a close event, first clearing the celebration-shown flag when name or amount
 * differs from the navigation arguments; failure switches to a submitted state marked create or
 * edit.
 */
package app.stamps.goals

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dorvirel.repository.SetSavingGoalCoroutine
import result.Result2 as Result
import validation.ContentState

internal class SaveGoalCoroutine(
    private val viewModel: SetSavingGoalViewModel,
    private val goalName: String,
    private val goalAmount: Int,
) {
    internal suspend operator fun invoke() {
        val result =
            withContext(Dispatchers.Default) {
                SetSavingGoalCoroutine(
                    repository = viewModel.setDorviRelGoalUseCase.dorviRelGoalRepository,
                    name = goalName,
                    amount = goalAmount,
                ).invoke()
            }
        if (result is Result.Success) {
            // For a new goal the arguments are null, so this is always true and the celebration
            // flag is cleared.
            val shouldResetCelebration = goalName != viewModel.goalName || goalAmount != viewModel.goalAmount
            viewModel.updateCelebrationFlag(shouldResetCelebration)
        }
        if (result is Result.Failure) {
            val isEdit =
                viewModel.savedStateHandle.get<CharSequence>(SetSavingGoalViewModel.ARG_GOAL_NAME)?.isNotBlank() == true &&
                    viewModel.savedStateHandle.get<Int>(SetSavingGoalViewModel.ARG_GOAL_AMOUNT) != null
            val modificationType =
                if (isEdit) {
                    ContentState.GoalModificationType.Edit
                } else {
                    ContentState.GoalModificationType.Create
                }
            viewModel._state.value =
                ContentState.Submitted(
                    goalName = goalName,
                    amount = goalAmount,
                    modificationType = modificationType,
                    isDeleting = false,
                )
        }
        // Runs after either outcome; on a submitted state this sets isDeleting false, and on a
        // loaded state it clears both progress flags.
        with(viewModel) { uiState.updateState(isRemoving = false) }
    }
}
