/*
 * Builds the result observer effect once per combination of view model, fragment manager and
 * lifecycle owner, and runs it as a DisposableEffect keyed on the same values. A change in any of
 * them disposes the previous result and runs the effect again.
 */
package weekmenu2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.ui.hilt2.WeekMenuViewModel

@Composable
internal fun WeekMenuLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
    viewModel: WeekMenuViewModel
) {

    // remember keeps the same effect instance across recompositions until one of the keys changes.
    val lifecycleDisposable = remember(viewModel, fragmentManager, lifecycleOwner) {
        WeekMenuResultObserverEffect(
            delegate = viewModel,
            fragmentManager = fragmentManager,
            lifecycleOwner = lifecycleOwner
        )
    }

    DisposableEffect(
        lifecycleOwner,
        fragmentManager,
        viewModel,
        lifecycleDisposable
    )
}
