package app.premium.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.fragment.insets.FragmentInsetsListener
import app.remoteconfig.FeatureFlagRepository as RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.FragmentNavigator as FragmentFactory
import settings.SettingsDataStore
import app.theme5.AppThemeFromSettings as AppTheme

/**
 * This fragment contains a [ComposeView] to compose and display the promo page content.
 *
 * The child composables merely display the screen content passed in as a data object and tell us
 * when an event is triggered by some user interaction.
 *
 * The fragment holds an instance of the screen view model, observes its view state and handles
 * the events the view model emits.
 */
@AndroidEntryPoint
class PremiumPromoFragment : CydeTo() {
    val viewModelDelegate = viewModels<PremiumPromoViewModel>()
    private val viewModel: PremiumPromoViewModel by viewModelDelegate

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var settings: SettingsDataStore

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    /**
     * 1. Observes the view state flow as Compose State and hands it down to the child composable.
     * 2. Passes the user interaction callbacks to the child composable.
     * 3. Collects the view model events for as long as the content is composed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is released as soon as the view leaves the window, so the event
            // collector below stops with it and never outlives the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppTheme {
                    // Collection pauses while the view's lifecycle is below STARTED, so state
                    // emitted in the background is picked up on return.
                    val viewState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
                    // The callbacks only post events; all navigation happens in the collector
                    // below, so a tap and a later emission take the same path.
                    promoContent(
                        viewState,
                        { viewModel.eventFlow.post(PremiumPromoViewModel.Event.ActivatePremium) },
                        { viewModel.eventFlow.post(PremiumPromoViewModel.Event.PremiumStatus(viewModel.hasPremium)) },
                        { dismiss() },
                    )
                    // Keyed on Unit so the collector starts once per composition and is not
                    // restarted on every recomposition caused by a new view state.
                    LaunchedEffect(Unit) {
                        viewModel.events.collect { event ->
                            when (event) {
                                // Activating premium always closes the promo for the payment page,
                                // while a status check closes it for the premium status only when
                                // the member already has premium.
                                PremiumPromoViewModel.Event.ActivatePremium -> NavigationEventCollector.NavigationEventHandler(this@PremiumPromoFragment).emit(event)
                                is PremiumPromoViewModel.Event.PremiumStatus ->
                                    if (event.hasPremium) NavigationEventCollector.NavigationEventHandler(this@PremiumPromoFragment).emit(event)
                            }
                        }
                    }
                }
            }
        }
    }

}
