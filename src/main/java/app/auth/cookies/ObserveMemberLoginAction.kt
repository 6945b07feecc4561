package app.auth.cookies

import app.model3.Member2
import app.push.PushTokenCompleteListener
import app.push.UnregisterOnLogOutContinuation
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ah.appie.app.startup.RegisterPushTokenTask

/**
 * A known member registers the current push token, and an anonymous one triggers unregistration.
 */
class ObserveMemberLoginAction(private val task: RegisterPushTokenTask) {

    fun observe(state: Member2) {
        if (!state.isAnonymous) {
            FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(PushTokenCompleteListener(task.pushTokenService))
        } else {
            // The unregistration runs in the push token service's own coroutine context, not the
            // caller's.
            CoroutineScope(task.pushTokenService.coroutineContext).launch {
                UnregisterOnLogOutContinuation(task.pushTokenService).run()
            }
        }
    }
}
