/*
 * Collects the view model's events while the composable is shown and restarts collection when the
 * view model changes. The first event finishes the host activity.
 */
package Do

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import app.cooking.activity.RecipeStepByStepViewModel
import app.design.utils.ScrollConfigLocal as LocalHostActivity

@Composable
fun RecipeStepByStepNavigation(viewModel: RecipeStepByStepViewModel) {
    val activity = LocalHostActivity.current as FragmentActivity
    LaunchedEffect(key1 = viewModel) {
        viewModel.eventFlow.collect(ServingsResultCollector(activity = activity))
    }
}
