/*
 * Hosts the EvmeTix overview screen as a Compose view inside a Hilt-injected fragment. In onCreate
 * the fragment registers itself with the navigator; the view renders the EvmeTix composable
 * content under the app theme, sized by the window size class. From onViewCreated it collects the
 * view model's navigation flow and passes each destination to the navigator while the view is at
 * least started.
 */
package app.evmetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragment.insets.InsetsMarker
import app.theme5.AppThemeFromSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.windowsize.rememberWindowSizeClass

@AndroidEntryPoint
class EvmeTixOverviewFragment : Fragment(), InsetsMarker {

    @Inject
    lateinit var navigator: EvmeTixNavigator

    private val viewModel: EvmeTixViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before any navigation event, since the navigator resolves resources and goes
        // back through this fragment.
        navigator.fragmentInstance = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition disposal strategy comes from ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                EvmeTixComposables.contentLambda()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Collection stops when the view drops below STARTED and restarts on the next
                    // start.
                    viewModel.navigationFlow.collect(navigator::navigate)
                }
            }
        }
    }
}
