package nl.ah.appie.cooking.feature.bubbles.presentation

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment.insets.InsetsHelper
import app.fragment.insets.setUpWindowInsets
import app.helpers.ActivityHelper
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import bubbles.BubblesFragment
import bubbles.BubblesScreen
import bubbles.BubblesViewModel
import javax.inject.Inject

class BubblesActivity : BubblesFragment(), ScreenViewHost {

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var navigator: FragmentFactory

    @Inject
    lateinit var helper: InsetsHelper

    private val viewModel by viewModels<BubblesViewModel>()

    /**
     * Screen-view tracking comes from the view model, which survives configuration changes.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Insets handling and decorFitsSystemWindows(false) together let content draw edge to edge
        // under the system bars.
        window.decorView.setUpWindowInsets(false)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // ActivityHelper.setUp runs after the window setup and before the content is set.
        ActivityHelper.setup(host = this)

        setContent {
            // Providing null turns off the overscroll effect for all scrollables on this screen.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                AppThemeFromSettings {
                    // Refresh and filter changes go straight to the view model; a lane click opens
                    // that lane by its id.
                    BubblesScreen(
                        viewModel = viewModel,
                        onBackClick = ::onBackPressed,
                        onLaneClick = { openLane(it.id) },
                        onRefreshClick = { viewModel.loadBubbles() },
                        onFilterCookingStepsChanged = { viewModel.filterCookingSteps(it) }
                    )
                }
            }
        }
    }
}
