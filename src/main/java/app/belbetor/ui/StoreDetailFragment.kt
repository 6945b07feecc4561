/*
 * Hosts the store detail screen as a Compose view that renders the view model's store state. It
 * routes the screen's one-off view events to the view model, a dial intent or a map intent. The
 * favorite store is refetched on every resume, and back presses go to the injected navigator.
 * Event collection and the back callback both follow the view lifecycle, so they stop when the
 * view is destroyed and start again with a new one.
 */
package app.belbetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ixrevia.FavoriteStoreViewModel
import app.theme5.AppTheme
import app.theme5.AppThemeFromSettings
import javax.inject.Inject
import kotlinx.coroutines.launch

class StoreDetailFragment : ComponentFragment() {
    @Inject lateinit var storeDetailNavigator: @JvmSuppressWildcards StoreDetailNavigator
    @Inject lateinit var analytics: StoreDetailAnalytics

    val viewModel: FavoriteStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the ComposeView is merely detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val storeState by viewModel.storeState.observeAsState()
                AppThemeFromSettings {
                    ScreenContent(storeState = storeState, fragment = this@StoreDetailFragment)
                }
            }
        }
    }

    private fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.FavouriteButtonClick -> viewModel.onFavoriteActionButtonClicked()
            ViewEvent.AddAsFavouriteButtonClick -> viewModel.onFavoriteActionButtonClicked()
            is ViewEvent.CallClick -> {
                startActivity(StoreDetailIntents.createDialIntent(viewEvent.phoneNumber))
            }
            ViewEvent.MapClick -> handleMapClick()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchFavoriteStore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends for as long as the scope lives, so it runs in its own launched
            // coroutine.
            viewModel.viewEvent.collect { onViewEvent(it) }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            storeDetailNavigator.navigateBack()
        }
    }

    private fun handleMapClick() {
        // Nothing happens while the state or its data is null. Analytics is tracked only when an
        // intent was built, so a device with no map app records nothing.
        viewModel.storeState.value?.data?.let { store ->
            val intent = MapIntents.createMapIntent(
                activity = requireActivity(),
                address = store.address,
                coordinates = store.coordinates,
            )
            if (intent != null) {
                analytics.trackMapIntent()
                startActivity(intent)
            }
        }
    }
}
