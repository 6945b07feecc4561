/*
 * Ties a SheetResultLifecycleObserver to the given lifecycle while this composable is in
 * composition, and swaps in a fresh observer whenever any of the four inputs changes.
 */
package recipe.details.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cooking.base.RecipeDetailViewModel

@Composable
internal fun LifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
    viewModel: RecipeDetailViewModel,
    activity: FragmentActivity,
) {
    DisposableEffect(lifecycleOwner, fragmentManager, viewModel, activity) {
        val sheetResultLifecycleObserver = SheetResultLifecycleObserver(activity, fragmentManager,
            lifecycleOwner, viewModel)
        // If the lifecycle is already started, adding the observer replays ON_START at once, so
        // the sheet listeners are registered immediately.
        lifecycleOwner.lifecycle.addObserver(sheetResultLifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(sheetResultLifecycleObserver)
        }
    }
}
