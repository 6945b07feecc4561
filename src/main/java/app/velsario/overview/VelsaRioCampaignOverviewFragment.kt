/*
 * A fragment that hosts the campaign overview in Compose. onCreateView returns a ComposeView that
 * computes the window size class, applies the theme from settings and renders
 * CampaignOverviewContent. It passes itself to that content, whose action handler uses it to close
 * the screen, show bottom sheets and reach navigationController. The fragment's view model also
 * acts as its screen view provider.
 */
package app.velsario.overview

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import app.theme5.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * A fragment displaying an overview of a digital savings campaign.
 */
@AndroidEntryPoint
class VelsaRioCampaignOverviewFragment : CydeTo(), InsetsMarker, ScreenViewHost {

    /**
     * Hilt sets this when the fragment is attached. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigationController: FragmentInsetsListener
    private val viewModel by viewModels<VelsaRioCampaignOverviewViewModel>()

    /**
     * The getter reads the lazily created view model, so the first access creates it.
     */
    override val screenViewProvider: ScreenViewProvider get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle. It is disposed in
            // onDestroyView, not when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenSize = rememberWindowSizeClass(this)

                AppThemeFromSettings(screenSize) {
                    CampaignOverviewContent(
                        screenSize = screenSize,
                        fragment = this@VelsaRioCampaignOverviewFragment,
                    )
                }
            }
        }
    }
}
