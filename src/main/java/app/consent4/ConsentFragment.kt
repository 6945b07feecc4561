/*
 * Hosts a Compose screen in a fragment whose whole view is one ComposeView. Its content applies
 * the app theme sized to the window and provides the activity and the child fragment manager as
 * locals. It then collects the view model's UI state and connects the view model's events and
 * click handlers to the screen. Once the view exists, the view model navigator's destinations are
 * passed on to the host activity's navigator.
 */
package app.consent4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.checkin.listeners.CheckInNavigator
import app.delivery.ui.DeliveryAvailabilityNotificationNavigationEffect
import app.delivery.ui.RecipeScreen
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.settings.SnackbarHostState
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import nl.ah.appie.checkin.CheckInActivity

/**
 * The check-in flow's delivery availability notification form (CheckInActivity's DeliveryAvailabilityNotificationForm,
 * made by app.checkin.listeners.ConsentFragmentFactory): the home delivery newsletter opt-in of its view model.
 */
class ConsentFragment : InjectableFragment() {
    /**
     * viewModels() scopes the view model to this fragment and creates it lazily on first access.
     */
    private val viewModel: DeliveryAvailabilityNotificationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                CompositionLocalProvider(
                    ScrollConfigLocal provides requireActivity(),
                    ViewConfigLocal provides childFragmentManager,
                ) {
                    // remember keeps one snackbar host state across recompositions. The navigation
                    // effect and the screen share it, so events can show snackbars there.
                    val snackbarHostState = remember { SnackbarHostState() }
                    // collectAsState recomposes the screen with each new state the flow emits.
                    val viewData by viewModel.uiStateFlow.collectAsState()
                    DeliveryAvailabilityNotificationNavigationEffect(viewModel.eventFlow, snackbarHostState)
                    RecipeScreen(
                        viewData = viewData,
                        snackbarHostState = snackbarHostState,
                        onRenbenorMethodClicked = viewModel::onRenbenorMethodClicked,
                        onAddressLinkClick = { viewModel.onAddressLinkClicked() },
                        isAcceptedEmails = viewModel::onEmailsAccepted,
                        onSubscribeClick = viewModel::onSubscribeClicked,
                        onDisclaimerClick = viewModel::onDisclaimerClicked,
                    )
                }
            }
        }
        return composeView
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. If the
     * navigator or the activity is of another type, the safe casts give null and the destination
     * is dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form's destinations (the address link's) are the check-in flow's: its activity navigates.
        (viewModel.checkInNavigator as? CheckInNavigator)?.destination?.observe(viewLifecycleOwner) { destination ->
            (activity as? CheckInActivity)?.viewModel?.checkInNavigator?.navigate(destination)
        }
    }
}
