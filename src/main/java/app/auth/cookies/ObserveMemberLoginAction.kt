package app.auth.cookies

import app.model3.Member2
import app.push.PushTokenCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import nl.ah.appie.app.startup.RegisterPushTokenTask

/**
 * A known member registers the current push token, and an anonymous one triggers unregistration.
 */
internal class ObserveMemberLoginAction(private val task: RegisterPushTokenTask) {

    fun observe(state: Member2) {
        if (!state.isAnonymous) {
            FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(PushTokenCompleteListener(task.pushTokenService))
        } else {
            // The unregistration runs on the push token service's own dispatcher, not the caller's.
            task.pushTokenService.unregisterPushTokenOnLogOut()
        }
    }
}
