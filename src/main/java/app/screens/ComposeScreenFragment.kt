/*
 * Base fragment whose view is a Compose tree. onCreateView builds a ComposeView, wraps the content
 * in the settings-driven theme, and passes subclasses a back-navigation callback through
 * renderContent. The composition is disposed when the view tree's lifecycle is destroyed, which
 * ties it to the fragment's view rather than to the fragment.
 */
package app.screens

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.product.details.ProductDetailsAction
import app.windowsize.rememberWindowSizeClass as themeSettings
import app.navigation2.NavigationDependencies

abstract class ComposeScreenFragment : LegacyInjectableFragment() {

    /**
     * Must be assigned before its first read, or the access throws.
     */
    lateinit var presenter: NavigationDependencies

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            // This lets the fragment recreate its view later without keeping the old composition
            // alive.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                AppThemeFromSettings(themeSettings(it)) {
                    // Reuses the remembered callback unless the fragment changed. CallbackHandler's kind zero (a merged
                    // class, out with its other screens), built in place: it runs back navigation on this fragment's
                    // activity.
                    val function = remember(this) {
                        { navigation: Any? ->
                            if (navigation is ProductDetailsAction.NavigateBack) {
                                requireActivity().onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    }
                    renderContent(function)
                }
            }
        }
    }

    /**
     * Called inside the theme on each composition; subclasses emit their screen here and route
     * navigation through the given function.
     */
    @Composable
    abstract fun renderContent(onNavigationRequested: Function1<Any?, Unit>)
}
