package app.cooking.components

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.cooking.activity.RecipeStepByStepViewModel
import app.design.utils.ScrollConfigLocal
import recipe.view.ServingsResult

/**
 * Ends the step-by-step screen when its view model reports the leave: a changed serving count goes
 * back as RESULT_OK with the servings (the recipe detail then reloads), no change as a plain close.
 */
@Composable
fun StepByStepEventsHandler(viewModel: RecipeStepByStepViewModel) {
    val activity: Activity = ScrollConfigLocal.current
    LaunchedEffect(viewModel, activity) {
        viewModel.eventFlow.collect { result ->
            if (result is ServingsResult.NewServingsResult) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("servings", result.servings))
            }
            activity.finish()
        }
    }
}

/** The cooking progress over the steps (0..1), full width; the modifier is optional. */
@Composable
fun CookingProgressIndicator(modifier: Modifier?, progress: Float) {
    LinearProgressIndicator(progress = { progress }, modifier = (modifier ?: Modifier).fillMaxWidth())
}
