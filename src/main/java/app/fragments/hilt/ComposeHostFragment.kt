package app.fragments.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import app.fenvotia.presentation.ProductSubTaxonomyViewModel
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import j0.G_2
import java.lang.ref.WeakReference

/**
 * Fragment hosting a compose screen.
 */
class ComposeHostFragment : SettingsBaseFragment(), ScreenViewHost {

    /**
     * The view model is scoped to this fragment, so screen-view tracking lives and dies with the
     * fragment instance.
     */
    private val viewModel by viewModels<ProductSubTaxonomyViewModel>()

    override fun getScreenViewProvider(): ScreenViewProvider = viewModel

    lateinit var screenNavigator: FragmentInsetsListener
    lateinit var navigator: IntentFactory

    /**
     * Held weakly so the host object can be collected independently of the fragment; cleared in
     * onDestroy.
     */
    private val hostRef = WeakReference(G_2(0, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.a_2.a)
            setContent {
                // The theme is resolved from settings via the view itself, so every screen drawn
                // here follows the user's theme choice.
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    OverviewScreenComposable(this@ComposeHostFragment)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cleared before the superclass teardown so nothing reaches the host through this
        // reference once destruction starts.
        hostRef.clear()
        super.onDestroy()
    }
}
