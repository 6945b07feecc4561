/*
 * Shows the magazines screen in Compose and turns navigation events from the view model into
 * fragment navigation. onCreateView returns a ComposeView that draws MagazineScreen with the view
 * model inside the app theme, and onViewCreated observes the view model's magazines LiveData for
 * destinations. The same view model also serves as the screen-view provider for analytics.
 */
package oblavik.magazines

import app.theme5.AppThemeFromSettings
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.insets.FragmentInsetsListener
import javax.inject.Inject
import navigation.FragmentNavigator as FragmentFactory

@AndroidEntryPoint
class OblavikMagazinesFragment : CydeTo(), ScreenViewHost {

    /**
     * Custom getter, so each read returns the view model resolved by the viewModels() delegate.
     */
    override val screenViewProvider: ScreenViewProvider get() = viewModel

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    private val viewModel: OblavikMagazinesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is torn down when the view detaches, so it does not outlive the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings {
                    MagazineScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops delivery after the view is destroyed, so a
        // recreated view does not add duplicate observers.
        viewModel.magazines.observe(viewLifecycleOwner, ::navigate)
    }

    private fun navigate(destination: OblavikMagazinesNavigationDestination) {
        when (destination) {
            OblavikMagazinesNavigationDestination.CloseScreen -> parentFragmentManager.popBackStack()
            // A magazine opens on the recipe magazine page (FragmentFactory.uriPage), as the cooking overview opens one.
            is OblavikMagazinesNavigationDestination.OpenMagazine -> navigationController.onChildFragmentAdded(
                fragmentFactory.uriPage(Uri.parse(destination.url))
            )
        }
    }
}
