package messagecenter

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.helpers.onBackPressed
import app.deeplink.DeepLinkHost as DeepLinkNavigator
import app.util.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import messagecenter.model.MessageCenterEvent.OpenDeepLink
import ui.composable.MessageCenterScreen

class MessageCenterFragment : CydeTo(), ScreenViewHost {

    private val viewModel: MessageCenterViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Adding the view model as an observer makes every fragment resume call its onResume, which
     * refetches the message list.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view is detached from a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    // The retry action goes to onRetryPressed, which tracks the retry before
                    // fetching the list again.
                    MessageCenterScreen(
                        viewModel,
                        onFinishScreenAction = this@MessageCenterFragment::onBackPressed,
                        onFinishScreenActionWithTracking = viewModel::onRetryPressed,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle scope, so collection stops with the view and starts
        // again for a new one. Deep links are followed only when the host activity implements
        // DeepLinkNavigator; otherwise the event is dropped.
        viewModel.events
            .asFlow()
            .onEach { event ->
                when (event) {
                    is OpenDeepLink -> {
                        (activity as? DeepLinkNavigator)?.openDeepLink(event.deepLink, false)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
