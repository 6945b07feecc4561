package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The push notification onboarding: the member allows notifications (the system asks for the permission where
 * it is one) or skips; either way the onboarding then closes.
 */
class PushNotificationOnboardingViewModel : ViewModel() {

    sealed interface Effect {
        data object RequestPermission : Effect
        data class Close(val notificationsAllowed: Boolean) : Effect
    }

    private val effectChannel = Channel<Effect>(Channel.BUFFERED)
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    /** [permissionNeeded]: the system grants notifications only on request (API 33 and later, not yet granted). */
    fun onAllowClicked(permissionNeeded: Boolean) {
        send(if (permissionNeeded) Effect.RequestPermission else Effect.Close(notificationsAllowed = true))
    }

    fun onSkipClicked() = send(Effect.Close(notificationsAllowed = false))

    fun onPermissionResult(granted: Boolean) = send(Effect.Close(notificationsAllowed = granted))

    private fun send(effect: Effect) {
        viewModelScope.launch { effectChannel.send(effect) }
    }
}
