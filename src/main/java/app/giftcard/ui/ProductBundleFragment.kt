/*
 * Hosts the product bundle screen in a Compose view: the fragment builds the view, wraps the
 * content in the settings-based theme with scroll, view and intent-factory locals, and hands the
 * screen its view model and a close callback. The view model is scoped to this fragment, and the
 * sheet setup runs again on each resume.
 */
package app.giftcard.ui

import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.design.utils.ScrollConfigLocal as LocalScrollConfig
import app.design.utils.ViewConfigLocal as LocalViewConfig
import app.dialog3.setupFullHeightBottomSheet
import app.navigation8.IntentFactory
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory
import javax.inject.Inject
import androidx.compose.ui.platform.ViewCompositionStrategy

class ProductBundleFragment : Alternative() {
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    private val viewModel by viewModels<ProductBundleViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            AppThemeFromSettings {
                CompositionLocalProvider(
                    LocalScrollConfig provides requireActivity(),
                    LocalViewConfig provides childFragmentManager,
                    LocalActivityIntentFactory provides activityIntentFactory,
                ) {
                    // The screen closes itself through the fragment's dismiss.
                    ProductBundleScreen(viewModel, ::dismiss)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupFullHeightBottomSheet()
    }
}
