/*
 * Hosts the scratch campaign details screen as a ComposeView inside a fragment, themed and laid
 * out by the window size class. The view model is the shared state: composables collect its tab
 * and loading flows, and the callbacks report through its event tracker. observeSelectionResult
 * listens for the scratch card dialog's result only while its effect lives.
 */
package belvatra

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import campaign.ui.EasterEggContent
import campaign.ui.showGetStartedSheet
import app.compose2.ChromeCustomTabsLauncher
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import javax.inject.Inject
import app.scratchcard.ScratchingOptOutDialogButtonClick
import app.scratchcard.ScratchingWarningScreen
import kotlinx.coroutines.launch
import navigation.FragmentNavigator as FragmentFactory
import app.scratchcard.HowToScratchScreen
import app.scratching.IntroductionFixtures

open class ScratchDetailsFragment : CydeToBase(), InsetsMarker, ScreenViewHost {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; the item
     * lookups and the screen-size update reach it through this property.
     */
    internal val viewModel: BelvaTraDetailsViewModel by viewModels()

    /**
     * The view model doubles as the screen-view provider, so screen tracking reads from the same
     * instance.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    /** Sets the view model's column count for the screen size (two columns on a large screen). */
    internal fun CardListItemContent(screenSize: app.windowsize.ScreenSize) =
        ScreenSizeUpdateContinuation(this, screenSize).memoizeWithScreenSize()

    /**
     * The listener is keyed to lifecycleOwner, so passing a new owner disposes the old
     * registration and registers again.
     */
    @Composable
    internal fun observeSelectionResult(lifecycleOwner: LifecycleOwner, onResult: (Int) -> Unit) {
        DisposableEffect(lifecycleOwner) {
            // The dialog puts its count under the request key's "_total_scratched" bundle key; a
            // missing int reads as 0.
            childFragmentManager.setFragmentResultListener(
                "digital_scratch_card_request",
                lifecycleOwner,
            ) { _, result ->
                onResult(result.getInt("digital_scratch_card_request_total_scratched"))
            }
            // Clearing on disposal keeps a later result from reaching an onResult whose
            // composition has left.
            onDispose {
                childFragmentManager.clearFragmentResultListener("digital_scratch_card_request")
            }
        }
    }

    @Composable
    internal fun renderContent(viewModel: BelvaTraDetailsViewModel) {
        // Collected with lifecycle awareness, so updates pause while the lifecycle is below
        // STARTED.
        val uiCardVisibility by viewModel.tabStateFlow.collectAsStateWithLifecycle()

        EasterEggContent(
            state = uiCardVisibility,
        )
    }

    @Composable
    internal fun renderDialogs(
        viewModel: BelvaTraDetailsViewModel
    ) {
        val isLoading by viewModel.loadingStateFlow.collectAsStateWithLifecycle(initialValue = false)
        // The initial value is false, so until loading turns true the tracking effect and the
        // sheet stay out of composition.
        if (!isLoading) return
        // This runs once each time loading becomes true, not on every recomposition.
        LaunchedEffect(viewModel.campaignId) {
            viewModel.eventTracker.track(
                HowToScratchScreen(
                    viewModel.campaignId
                )
            )
        }
        // Both callbacks save that the introduction was shown, launched in the view model's scope
        // so the save outlives this composition.
        showGetStartedSheet(
            viewData = IntroductionFixtures.introduction,
            onClose = { viewModel.viewModelScope.launch { viewModel.saveIntroductionShown() } },
            onGetStartedClick = { viewModel.viewModelScope.launch { viewModel.saveIntroductionShown() } },
        )
    }

    /**
     * The opt-out dialog's decline (the tree's SecondaryCallbackAdapter, variant 0, a merged class of other screens'
     * callbacks): tracks the button and the warning screen.
     */
    internal fun optOutDeclined(): (String) -> Unit = { action ->
        viewModel.eventTracker.track(ScratchingOptOutDialogButtonClick(action))
        viewModel.eventTracker.track(ScratchingWarningScreen(viewModel.campaignId, action))
    }

    /**
     * Returns a ComposeView rather than inflating a layout; its content is built from this
     * fragment and the current window size class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view lifecycle rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val size = rememberWindowSizeClass(this)
                AppThemeFromSettings(screenSize = size) {
                    ScratchingScreenContent(this@ScratchDetailsFragment, size)()
                }
            }
        }
    }
}
