/*
 * Shows the rich-content screen in a Compose view inside a Hilt-injected fragment and collects the
 * view model's navigation for as long as the fragment's view exists. onCreateView builds the
 * themed Compose content, and onViewCreated then starts the collector in the view's lifecycle
 * scope.
 */
package app.richcontent

import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.zalbebex.richcontent.RichContentViewModel
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.theme5.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.compose.ui.platform.ViewCompositionStrategy

@AndroidEntryPoint
class ZalbeBexFragment : HiltAndroidXFragment() {

    /**
     * Set by Hilt injection; because it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var presenterFactory: FragmentFactory

    @Inject
    lateinit var uiStateFactory: IntentFactory

    /**
     * Scoped to this fragment by viewModels(), and internal so the composable reads the same
     * instance.
     */
    internal val viewModel: RichContentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the view rather than to the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this)) {
                ZalbeBexComposable(this@ZalbeBexFragment)
            }
        }
    }

    /** The view model's navigation (a product, its bonus group or alternative, a video, the consent dialog) while the view lives. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels this collector when the view is destroyed, so a
        // recreated view starts a fresh one.
        viewLifecycleOwner.lifecycleScope.launch(block = NavigationCollector(this))
    }
}
