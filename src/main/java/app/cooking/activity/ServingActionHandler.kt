package app.cooking.activity

import kotlinx.coroutines.flow.update

/**
 * Lowers the servings by one step, clamped to the allowed range, so 2 - 2 with range 1..10 gives
 * 1.
 */
internal class ServingActionHandler(
    private val viewModel: RecipeStepByStepViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.state.update {
            val ss = it.servings
            // The state is built from the value passed to update, so a concurrent change made
            // meanwhile is kept.
            it.withServings(ss.copy(currentServings = (ss.currentServings - ss.step).coerceIn(ss.range)))
        }
    }
}
