package belvatra

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import campaign.EasterEggContent
import campaign.showGetStartedSheet
import app.compose2.ChromeCustomTabsLauncher
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import javax.inject.Inject
import navigation.FragmentNavigator as FragmentFactory
import app.scratchcard.HowToScratchScreen
import app.scratching.CardVisibility
import app.scratching.IntroductionFixtures

class ScratchDetailsFragment : CydeToBase(), InsetsMarker, ScreenViewHost {

    val viewModel: BelvaTraDetailsViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Inject
    lateinit var dispatcher: FragmentFactory

    @Inject
    lateinit var analyticsTracker: ChromeCustomTabsLauncher

    @Inject
    override lateinit var navigationHandler: FragmentInsetsListener

    @Composable
    internal fun observeSelectionResult(lifecycleOwner: LifecycleOwner, onResult: (Int) -> Unit) {
        DisposableEffect(lifecycleOwner) {
            // The same string is both the request key and the bundle key; a missing int reads as
            // 0.
            childFragmentManager.setFragmentResultListener(
                "digital_scratch_card_request",
                lifecycleOwner,
            ) { _, result ->
                onResult(result.getInt("digital_scratch_card_request"))
            }
            // Clearing on dispose stops a listener from an earlier owner firing after the effect
            // restarts or leaves composition.
            onDispose {
                childFragmentManager.clearFragmentResultListener("digital_scratch_card_request")
            }
        }
    }

    @Composable
    internal fun renderContent(viewModel: BelvaTraDetailsViewModel) {
        // Collection follows the lifecycle, so no updates are gathered while the view is stopped.
        val uiCardVisibility by viewModel.tabStateFlow.collectAsStateWithLifecycle()

        EasterEggContent(
            uiCardVisibility = uiCardVisibility,
        )
    }

    @Composable
    internal fun renderDialogs(
        viewModel: BelvaTraDetailsViewModel
    ) {
        val isLoading by viewModel.loadingStateFlow.collectAsStateWithLifecycle(initialValue = false)
        // The sheet is shown and the screen event tracked only while loading is true; on false
        // nothing renders.
        if (!isLoading) return
        // This runs on every recomposition while loading is true, so the event can be tracked more
        // than once.
        viewModel.eventTracker.track(
            HowToScratchScreen(
                campaignId = viewModel.campaignId
            )
        )
        showGetStartedSheet(
            onDismiss = { viewModel.setTabState(CardVisibility.NOT_VISIBLE) },
            isFirstTimeUser = { viewModel.isFirstTimeUser },
            introduction = IntroductionFixtures.introduction,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Screen size is measured from this ComposeView and passed to both the theme and
                // the content so they agree.
                val size = rememberWindowSizeClass(this)
                AppThemeFromSettings(screenSize = size) {
                    ScratchingScreenContent(viewModel = viewModel, screenSize = size)
                }
            }
        }
    }
}
