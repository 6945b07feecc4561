/*
 * Attaches a lifecycle observer, built from the fragment manager and view model, to the current
 * lifecycle owner while this composable is in composition.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentManager
import app.cooking.overview.CookingOverviewViewModel
import app.design.utils.ViewConfigLocal as LocalFragmentManager

@Composable
fun ViewModelLifecycleEffect(viewModel: CookingOverviewViewModel) {
    val fragmentManager = LocalFragmentManager.current as FragmentManager
    val lifecycleOwner = LocalLifecycleOwner.current

    // A change in any of the three keys disposes the old observer and registers a new one.
    DisposableEffect(lifecycleOwner, fragmentManager, viewModel) {
        val observer = CookingOverviewLifecycleObserver(fragmentManager, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
