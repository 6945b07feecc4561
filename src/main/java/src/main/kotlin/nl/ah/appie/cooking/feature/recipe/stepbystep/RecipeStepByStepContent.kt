package nl.ah.appie.cooking.feature.recipe.stepbystep

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import modifiers.clipContent
import steps.stepByStepScreen

@Composable
internal fun RecipeStepByStepContent(binding: RecipeStepByStepActivity) {
    // Shares the activity-scoped view model, so it is the same instance that reports screen views.
    stepByStepScreen(binding.viewModel, modifier = Modifier.clipContent())
}
