/*
 * Shows the push-notification settings as Compose content inside a fragment and ties it to its
 * view model. The overview's back press goes to the fragment, and its permission warning opens the
 * system notification settings. Each resume writes whether notifications are enabled into
 * loadingState. Once the view exists, EmailAndSms settings events open the navigator's default
 * fragment through the insets listener.
 */
package notificationsettings

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.fragment.insets.FragmentInsetsListener
import app.helpers.onBackPressed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.FragmentNavigator as FragmentFactory
import app.notifications2.openNotificationSettings
import app.overview.showOverview
import notifications.settings.ConsentChannel
import systemnotifications.NotificationManagerHelper
import app.theme5.AppTheme

class PushNotificationSettingsFragment : SharedReadWriteViewablePerspectiveFragment() {
    internal val viewModel by viewModels<PushNotificationSettingsViewModel>()
    /**
     * Must be assigned before an EmailAndSms event is collected; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationController: FragmentInsetsListener
    lateinit var fragmentFactory: FragmentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition as soon as the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                showOverview(
                    onBackClicked = { this@PushNotificationSettingsFragment.onBackPressed() },
                    onPushPermissionWarningClicked = {
                        this@PushNotificationSettingsFragment.context?.let { context ->
                            context.openNotificationSettings()
                        }
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a change made in the system settings screen shows up on return;
        // skipped while no context is attached.
        context?.let { context ->
            viewModel.loadingState.value =
                NotificationManagerHelper(context).areNotificationsEnabled()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view lifecycle scope, so collection ends with the view and starts again
        // with each new one; channels other than EmailAndSms are ignored.
        viewModel
            .settingsEventsFlow
            .onEach { channelType ->
                when (channelType) {
                    is ConsentChannel.EmailAndSms ->
                        navigationController.onChildFragmentAdded(fragmentFactory.getDefaultFragment())
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
