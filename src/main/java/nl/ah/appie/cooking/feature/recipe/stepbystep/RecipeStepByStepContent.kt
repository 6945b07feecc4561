/*
 * Draws the step-by-step screen at full size from the activity's view model.
 */
package nl.ah.appie.cooking.feature.recipe.stepbystep

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.cooking.activity.stepByStepScreen

@Composable
internal fun RecipeStepByStepContent(binding: RecipeStepByStepActivity) {
    stepByStepScreen(binding.viewModel, modifier = Modifier.fillMaxSize())
}
