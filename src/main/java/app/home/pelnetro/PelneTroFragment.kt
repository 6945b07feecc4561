/*
 * Shows the delivery discount screen in Compose inside a fragment and connects its view model to
 * the injected navigator. onCreateView first hands the fragment to the navigator's favorites
 * launcher and then builds a ComposeView. Inside that composition the view model is set once as
 * the navigator's swipe delegate. Each new non-null value from the view model's events is passed
 * to navigator.navigate.
 */
package app.home.pelnetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import pelnetro.presentation.PelneTroViewModel
import app.pelnetro.ui.DeliveryDiscountScreen
import app.fragment.insets.InsetsMarker
import app.theme5.AppThemeFromSettings
import app.ui.destinations.DetailsNavigator
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PelneTroFragment : BaseInjectableFragment(), InsetsMarker {

    @Inject
    lateinit var navigator: DetailsNavigator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        navigator.initFavoritesLauncher(this)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val pelneTroViewModel: PelneTroViewModel = hiltViewModel()
                // The initial value is null, so nothing navigates until the events flow emits.
                val event = pelneTroViewModel.events.collectAsState(null)
                LaunchedEffect(pelneTroViewModel) {
                    navigator.swipeDelegate = pelneTroViewModel
                }
                // The effect restarts only when the collected value differs from the previous one,
                // so an equal event emitted twice in a row does not navigate again.
                LaunchedEffect(event.value) {
                    event.value?.let {
                        navigator.navigate(it)
                    }
                }
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    DeliveryDiscountScreen(viewModel = pelneTroViewModel)
                }
            }
        }
    }
}
