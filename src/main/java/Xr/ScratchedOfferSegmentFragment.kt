/*
 * Shows the scratched offer segment screen as Compose content inside a Fragment and turns view
 * model events into navigation. Hilt injects the fragment navigator and the insets listener, and
 * `viewModels()` supplies the view model, which also serves as the screen-view provider.
 * `onCreateView` builds a `ComposeView` that wraps the screen in the theme chosen from settings.
 * `onViewCreated` then collects the event stream for the life of the view. A Back event dismisses
 * the fragment or goes back, and ProductDetails hands a new product detail fragment to the insets
 * listener.
 */
package Xr

import app.theme5.AppThemeFromSettings
import app.helpers.dismissOrGoBack
import app.util.flow.asFlow
import app.windowsize.rememberWindowSizeClass as screenSizeOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import navargs.ProductDetailMode
import Yr.ScratchedOfferSegmentScreen
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import javax.inject.Inject
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.FragmentNavigator as FragmentFactory

/**
 * A Compose-hosted Fragment that displays a Scratched Offer Segment page.
 */
@AndroidEntryPoint
class ScratchedOfferSegmentFragment : BaseScratchedOfferSegmentFragment(), InsetsMarker, ScreenViewHost {

    @Inject lateinit var fragmentFactory: FragmentFactory
    @Inject lateinit var navigationController: FragmentInsetsListener

    /**
     * A getter rather than a stored value, so it resolves the lazy view model only when
     * screen-view reporting first reads it.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    private val viewModel: ScratchedOfferSegmentViewModel by viewModels()

    /**
     * Creates the Compose UI for this screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context: Context = requireContext()

        return ComposeView(context = context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the fragment is, so a recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Sizes the screen from this `ComposeView` itself, so the theme gets the window
                // size class of the view hosting the content.
                val screenSize = screenSizeOf(this@apply)

                AppThemeFromSettings(
                    screenSize = screenSize,
                    content = { ScratchedOfferSegmentScreen(null) }
                )
            }
        }
    }

    /**
     * Sets up event listeners for the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collects in the view lifecycle scope so that collection stops with the view; using the
        // fragment's own scope would add another handler each time the view is recreated.
        viewModel.events.asFlow()
            .onEach { event: ScratchedOfferEvent ->
                when (event) {
                    ScratchedOfferEvent.Back -> dismissOrGoBack()
                    is ScratchedOfferEvent.ProductDetails -> {
                        // Builds a regular-mode product detail for the event's product, passing
                        // false and null for the other options, and hands it to the insets
                        // listener.
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.productDetail(event.originalProduct, false, ProductDetailMode.REGULAR, null)
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
