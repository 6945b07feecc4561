/*
 * Replaces the screen state with a loaded, editable form prefilled with the given goal name and
 * amount.
 */
package app.stamps.goals

internal class RetryGoalSaveCoroutine(
    private val viewModel: SetSavingGoalViewModel,
    private val goalName: String,
    private val goalAmount: Int,
) {
    internal operator fun invoke() {
        viewModel._state.value = viewModel.buildLoadedState(
            amount = goalAmount,
            name = goalName,
        )
    }
}
