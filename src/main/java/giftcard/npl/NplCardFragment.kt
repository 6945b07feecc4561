/*
 * Hosts the card screen in Compose by rendering the view model's state, passing each UI callback
 * to a small handler object bound to the view model, and acting on CardAction events. Handlers
 * change the screen either by updating the view model's mutable state or by posting an event. The
 * fragment only reads that state and reacts to events, either closing the screen or opening the
 * info web page.
 */
package giftcard.npl

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.compose.screens2.ScreenComponents.ScreenContent
import app.fragment.insets.InsetsMarker
import app.label.text.ResourceString
import app.navigation8.IntentFactory
import app.settings.SnackbarData
import app.settings.SnackbarHostState
import app.theme5.AppThemeFromSettings as AppTheme
import app.web.WebPage
import app.windowsize.rememberWindowSizeClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NplCardFragment : BelbetorListPresenter(), InsetsMarker, ScreenViewHost {

    /**
     * Scoped to this fragment, so the same view model survives configuration changes and is shared
     * by every handler below.
     */
    private val viewModel by viewModels<NplCardViewModel>()

    /**
     * Must be assigned before a CardInfo event arrives; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityIntentFactory: IntentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it
            // follows the view being rebuilt rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects only while the view lifecycle is at least started.
                val viewState by viewModel.state.collectAsStateWithLifecycle()

                val snackBarHostState = remember { SnackbarHostState() }

                AppTheme(rememberWindowSizeClass(this)) {
                    // Each handler is remembered against the view model, so recomposition reuses
                    // the same instances instead of passing new callbacks.
                    ScreenContent(
                        viewState,
                        snackBarHostState,
                        onOverflowMenuAction = remember(viewModel) { OnOverflowMenuClickedRef(viewModel) },
                        onOverflowMenuClose = remember(viewModel) { OnOverflowMenuDismissRef(viewModel) },
                        onOverflowMenuItemAction = remember(viewModel) { OnOverflowMenuItemActionRef(viewModel) },
                        onDialogAction = remember(viewModel) { OnDeleteDialogActionRef(viewModel) },
                        onDeleteNotPossibleConfirm = remember(viewModel) { OnDeleteNotPossibleDialogActionRef(viewModel) },
                        onCloseAction = remember(viewModel) { OnCloseClickedRef(viewModel) },
                        onRetryAction = remember(viewModel) { OnRetryActionRef(viewModel) },
                    )
                }

                // Starts once when the content enters composition and is cancelled when it leaves,
                // which also stops the event collection launched into its scope.
                LaunchedEffect(Unit) {
                    // Collected in its own coroutine so the error snackbar below is not blocked
                    viewModel.eventFlow.onEach { cardAction ->
                        when (cardAction) {
                            CardAction.Close -> {
                                // Pops the top entry of the back stack that holds this fragment.
                                parentFragmentManager.popBackStack()
                            }

                            CardAction.CardInfo -> {
                                startActivity(activityIntentFactory.createNameIntent(WebPage.NPL_INFO_PAGE.id))
                            }
                        }
                    }.launchIn(this)

                    // The error flag is read from the state as it is when the effect starts.
                    if (viewState.viewData.showError)
                        snackBarHostState.showSnackbar(
                            SnackbarData.Success(
                                message = ResourceString(R.string.common_error_message_retry, null),
                                iconRes = 2131231775,
                            )
                        )
                }
            }
        }
    }

    /**
     * The view model also serves as the screen-view provider.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel
}
