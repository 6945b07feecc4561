/*
 * A bottom sheet that builds its view model by hand and draws its UI with Compose. The view
 * model's initializer reads the application's generated component as an AppComponent and passes
 * it, with this fragment's saved state handle, to a ViewModelComponent. The ComposeView wraps
 * DorviRelScreen in the app theme, sized by the current window size class.
 */
package app.compose.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The purchase stamps transactions screen, opened by the overview (stamps/StampsOverviewFragment,
 * OverviewEffect.TransactionsOverview) on its tab: hosts DorviRelScreen over DorviRelTransactionsViewModel (made as
 * ViewModelComponent makes it; nothing else to inject). Back leaves it for the overview.
 */
class DorviRelFragment : BaseHiltBottomSheet() {

    internal val viewModel by viewModels<DorviRelTransactionsViewModel> {
        viewModelFactory {
            initializer {
                // This throws a ClassCastException if the application context is not a
                // GeneratedComponentManagerHolder or its component is not an AppComponent. The
                // initializer runs only when the fragment's view model store has no instance yet,
                // so a recreated view reuses the existing one.
                val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                ViewModelComponent(appComponent, createSavedStateHandle()).createDorviRelTransactionsViewModel()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, so it does not
            // outlive onDestroyView while the fragment itself stays.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenSize = rememberWindowSizeClass(this)
                AppThemeFromSettings(screenSize) {
                    DorviRelScreen(viewModel = viewModel, screenSize = screenSize, onBackPressed = { parentFragmentManager.popBackStack() })
                }
            }
        }
}
