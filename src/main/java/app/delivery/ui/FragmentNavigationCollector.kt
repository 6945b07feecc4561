/*
 * Maps renbenor events to navigation: the composable effect in this package collects the event
 * flow into this collector, and each emitted event is handled by exactly one branch of emit.
 */
package app.delivery.ui

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.consent4.RenbenorEvent
import kotlinx.coroutines.flow.FlowCollector
import app.hilt.fragment4.RenbenorMethodsFragment
import app.settings.SnackbarData
import app.settings.SnackbarHostState
import web.WebActivityLauncher
import app.web.WebPage

/**
 * Turns each renbenor event into one UI action: a dialog, a failure snackbar or the privacy
 * page.
 */
class FragmentNavigationCollector(
    private val fragmentManager: FragmentManager,
    private val snackBarHostState: SnackbarHostState,
    private val activity: FragmentActivity
) : FlowCollector<RenbenorEvent> {

    override suspend fun emit(value: RenbenorEvent) {
        // ChangeRenbenorMethod and PrivacyPolicy are matched by equality, while ErrorNotification
        // is matched by type so its message can be read.
        when (value) {
            // Each event creates a new dialog fragment shown with no tag, so repeated events can
            // put several dialogs on screen.
            RenbenorEvent.ChangeRenbenorMethod -> RenbenorMethodsFragment()
                .show(fragmentManager, null)

            is RenbenorEvent.ErrorNotification -> snackBarHostState.showSnackbar(
                SnackbarData.Failure(
                    value.message
                )
            )

            RenbenorEvent.PrivacyPolicy ->
                activity.startActivity(
                    WebActivityLauncher.Factory.forRegistration(
                        activity,
                        WebPage.PRIVACY_CONDITIONS
                    ).createIntent()
                )
        }
    }

}
