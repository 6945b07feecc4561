/*
 * Shows a Compose screen inside a Hilt-injected fragment and sends the view model's navigation
 * events to an injected navigator. In onCreate the navigator is bound to this fragment and given
 * the view model as its swipe-to-favourite delegate. In onCreateView the fragment arguments decide
 * whether the screen shows a back button. In onViewCreated the fragment registers a result
 * listener on the parent fragment manager and collects view model events into the navigator while
 * the view is started.
 */
package alvovan

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.analytics8.DefaultScreenViewProvider
import app.dates.LocaleSettings
import app.navigation.NavigationRequest
import app.tracking6.EventTracker
import java.time.temporal.WeekFields
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bonus.screen.AlvoVanArgs
import nl.ah.appie.model.bonus.AlvoVanMode
import app.bundle2.ParcelableCompat
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.insets.InsetsMarker
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt fills the injected fields in onAttach, so eventTracker and navigator are ready by onCreate.
 */
@AndroidEntryPoint
class AlvoVanFragment : CydeTo(), InsetsMarker, ScreenViewHost {

    @Inject lateinit var eventTracker: EventTracker

    /**
     * The group's page view: its week (by the app locale's week rules) and id, e.g.
     * "/bonus/week/12?groupId=abc".
     */
    override val screenViewProvider: ScreenViewProvider
        get() = DefaultScreenViewProvider(eventTracker) {
            val identifier = viewModel.quateVelArgs.alvoVanIdentifier
            // weekOfWeekBasedYear can give a date in early January the last week number of the
            // previous year, such as 52 or 53.
            val week = identifier.periodStartDate.get(WeekFields.of(LocaleSettings.getAppLocale()).weekOfWeekBasedYear())
            NavigationRequest("/bonus/week/$week?groupId=${identifier.id}")
        }

    @Inject lateinit var navigator: AlvoVanNavigator

    internal val viewModel: AlvoVanViewModel by viewModels()
    private val resultListener = DestinationResultListener(fragment = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any event reaches navigate, because navigate reads the fragment and
        // the favourites launcher that this call sets; onCreate precedes the collection started in
        // onViewCreated.
        navigator.attachFragment(fragment = this)
        // The navigator now holds a reference to the view model through this field.
        navigator.swipeToFavoriteBonusDelegate = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window rather than when the
            // fragment's view lifecycle ends.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                // If the arguments lack this key, error() throws an IllegalStateException and
                // composition fails.
                val mode = (ParcelableCompat.getParcelable(
                    requireArguments(),
                    "args_bonus_box_fragment",
                    AlvoVanArgs::class.java
                ) ?: error("Parcelable with key args_bonus_box_fragment not found")).mode

                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    // The back button is hidden only in Preview mode. The call returns a
                    // composable, which the trailing () invokes at once.
                    ScreenContentLambda(
                        showBackButton = mode != AlvoVanMode.Preview
                    )()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Results must be set on the parent fragment manager under this exact key. The listener is
        // tied to the view lifecycle, so it is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "BONUS_OFFER_ACTIVATED_REQUEST_KEY",
            viewLifecycleOwner,
            resultListener
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again on the next start, so
            // navigate only runs while the view is at least started.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.events.collect(navigator::navigate)
            }
        }
    }
}
