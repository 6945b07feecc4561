package cookbook.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cookbook.CookbookCategoryOverviewViewModel

/**
 * A new owner, manager or view model disposes the old effect and registers a fresh observer.
 */
@Composable
internal fun CategoryOverviewFragmentEffect(
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
    viewModel: CookbookCategoryOverviewViewModel
) = DisposableEffect(lifecycleOwner, fragmentManager, viewModel) {
    // Kind 0 of the merged SwitchingFunction, built in place: the dialogs' and sheets' results reach the view model
    // while the lifecycle is started; the observer goes with the effect.
    val observer = FavoritesBottomSheetObserver(fragmentManager, lifecycleOwner, viewModel)
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}
