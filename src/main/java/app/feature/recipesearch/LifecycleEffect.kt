/*
 * Ties a BottomSheetResultObserver to the given lifecycle for as long as this composable stays in
 * composition.
 */
package app.feature.recipesearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.hilt.fragment3.CookbookViewModel

@Composable
fun LifecycleEffect(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, viewModel: CookbookViewModel) {
    // A change to any key disposes the current observer and registers a fresh one built from the
    // new values.
    DisposableEffect(lifecycleOwner, fragmentManager, viewModel) {
        val observer = BottomSheetResultObserver(fragmentManager, lifecycleOwner, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
