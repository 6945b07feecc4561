/*
 * Hosts the order overview as a Compose screen. The view model is created lazily through
 * viewModels() and also acts as the screen-view provider. The injected intent factory and
 * navigation controller are handed on through ProviderContent as composition locals, so injection
 * must finish before onCreateView runs, or reading a lateinit field throws.
 */
package myorders.overview

import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.navigation8.IntentFactory
import app.fragment.insets.FragmentInsetsListener as NavigationController
import app.theme5.AppThemeFromSettings
import javax.inject.Inject

class OrderHubFragment : BaseFragment(), ScreenViewHost {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var navigationController: NavigationController

    val viewModel: OrdersOverviewViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition once the view is detached from the window, tying its
            // lifetime to the view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    ProviderContent(this@OrderHubFragment)
                }
            }
        }
    }
}
