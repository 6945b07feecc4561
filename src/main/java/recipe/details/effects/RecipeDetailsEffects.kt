package recipe.details.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cooking.base.RecipeDetailViewModel

/**
 * Observes the lifecycle of [lifecycleOwner] while this composable is in the composition.
 */
@Composable
fun RecipeDetailsEffects(
    lifecycleOwner: LifecycleOwner,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    viewModel: RecipeDetailViewModel
) {
    // The effect restarts when the owner, fragment manager or view model changes, so the old
    // observer is removed before a new one is added; a changed activity alone does not restart it.
    DisposableEffect(lifecycleOwner, fragmentManager, viewModel) {
        // The observer is removed again when the effect leaves the composition.
        val observer = SheetResultLifecycleObserver(activity,
            fragmentManager,
            lifecycleOwner,
            viewModel)
        // Adding the observer replays lifecycle events up to the owner's current state.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Returned as the effect's result so Compose calls dispose on leaving the composition or
        // on restart.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
