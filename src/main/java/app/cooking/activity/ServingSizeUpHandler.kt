/*
 * Raises the current servings by one step, clamped to the allowed range; the view model then
 * reloads the steps for the new count.
 */
package app.cooking.activity

import kotlinx.coroutines.flow.update

internal class ServingSizeUpHandler(private val viewModel: RecipeStepByStepViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state.update {
            val ss = it.servings
            it.withServings(ss.copy(currentServings = (ss.currentServings + ss.step).coerceIn(ss.range)))
        }
    }
}
