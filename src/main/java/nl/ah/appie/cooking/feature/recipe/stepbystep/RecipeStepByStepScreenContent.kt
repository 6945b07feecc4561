/*
 * Exposes the activity as the scroll configuration to the step-by-step content beneath it.
 */
package nl.ah.appie.cooking.feature.recipe.stepbystep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ScrollConfigLocal

@Composable
internal fun RecipeStepByStepScreenContent(binding: RecipeStepByStepActivity) {
    CompositionLocalProvider(ScrollConfigLocal provides binding) {
        RecipeStepByStepContent(binding)
    }
}
