/*
 * Collects the view model's effects for as long as the calling coroutine runs. RequestPermission
 * opens the system prompt for POST_NOTIFICATIONS. Close records the member's choice, sets the
 * activity result and finishes the activity.
 */
package onboarding

import android.Manifest
import android.app.Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ah.appie.notifications.onboarding.PushNotificationOnboardingActivity

/** Collects the onboarding's effects: asks for the notification permission, or closes with the member's choice. */
class OnboardingEffectsCollector(
    private val activity: PushNotificationOnboardingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flow reads from the view model's buffered channel, so each effect reaches one
        // collector once, and effects sent before collection starts wait in the buffer.
        activity.viewModel.effects.collect { effect ->
            when (effect) {
                PushNotificationOnboardingViewModel.Effect.RequestPermission ->
                    activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                is PushNotificationOnboardingViewModel.Effect.Close -> {
                    activity.tracker.track(PushNotificationOnboardingEvent(effect.notificationsAllowed))
                    // An allowed choice gives RESULT_OK; a skip or a denied permission gives
                    // RESULT_CANCELED.
                    activity.setResult(if (effect.notificationsAllowed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
        }
    }
}

/** The member's choice at the push notification onboarding. */
data class PushNotificationOnboardingEvent(val notificationsAllowed: Boolean) : app.tracking6.AnalyticsEvent
